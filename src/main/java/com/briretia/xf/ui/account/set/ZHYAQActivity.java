/*
 * Account-and-security screen: loads the current user's profile, shows the masked phone number and
 * picks the trade-password label according to whether a pay password exists. It also routes row
 * taps to the phone, login-password and trade-password screens. The profile is requested on
 * create, on every resume and on a RefreshUserEvent. Each reply is stored raw through
 * PreferencesManager, parsed into userBean and pushed to the labels by setUserBean. Row taps are
 * ignored until a reply has filled userBean.
 */
package com.briretia.xf.ui.account.set;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.event.RefreshUserEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZHYAQActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_set_pswd)
    TextView tvSetPswd;
    //支付密码
    @BindView(R.id.tv_set_jy_pswd)
    TextView tvSetJyPswd;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_pswd)
    LinearLayout llPswd;
    @BindView(R.id.ll_jy_pswd)
    LinearLayout llJyPswd;
    /**
     * Null until the first 1010 reply is parsed. onViewClicked uses it both as a loaded flag and
     * to choose the trade-password target.
     */
    private UserBean userBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.account_activity_zhyaq;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
            // Both codes get the same handling: hide progress and show msg.obj as text if present.
            case 4007:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> obj = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case 1010://用户信息
                        // The raw JSON string is stored before parsing. If parsing yields null,
                        // setUserBean returns at once and the labels keep their old text.
                        PreferencesManager.getInstance().setUserInfo(obj.getData());
                        userBean = JSON.parseObject(obj.getData(), UserBean.class);
                        setUserBean();
                        break;
                }

                break;
        }
    }

    private void setUserBean() {
        if (userBean == null) {
            return;
        }
        // An empty phone shows as empty text; any other number passes through StringUtil.hidePhone
        // before it is displayed.
        tvPhone.setText(!StringUtil.isNullOrEmpty(userBean.getPhone()) ? StringUtil.hidePhone(userBean.getPhone()) : "");
        tvSetPswd.setText("修改密码");
        //修改支付密码
        String jy_pswd = "";
        // A non-empty pay password counts as set, so the label offers to change it; otherwise it
        // offers to set one. onViewClicked uses the same test to choose the screen.
        if (!StringUtil.isNullOrEmpty(userBean.getPayPwd())) {
            jy_pswd = "修改交易密码";
        } else {
            jy_pswd = "设置交易密码";
        }
        tvSetJyPswd.setText(jy_pswd);

    }

    /**
     * 刷新用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent event) {
        // Delivered on the main thread. It only requests the profile again, and the reply updates
        // the screen.
        getUserinfo();
    }

    private void getUserinfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010,
                           params, Urls.USERINFO, (BaseActivity) mContext);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserinfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android also calls this right after onCreate, so a fresh start sends the profile request
        // twice. Each reply replaces userBean and the labels.
        getUserinfo();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("账户与安全");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
    }

    @OnClick({R.id.ll_phone, R.id.ll_pswd, R.id.ll_jy_pswd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_phone://手机号

                if (userBean == null) {
                    return;
                }
                UiManager.switcher(mContext, SetPhoneActivity.class);
                break;
            case R.id.ll_pswd://登录密码
                if (userBean == null) {
                    return;
                }
                UiManager.switcher(mContext, PwdLoginAlterActivity.class);
                break;
            case R.id.ll_jy_pswd://交易密码
                if (userBean == null) {
                    return;
                }

                // With a pay password set, the login-password screen opens with type 1 in its
                // parameter map. Without one, the separate set-and-find screen opens.
                if (!StringUtil.isNullOrEmpty(userBean.getPayPwd())) {
                    //修改交易密码
                    Map<String,Object> mType=new HashMap<>();
                    mType.put("type",1);
                    UiManager.switcher(mContext,mType,PwdLoginAlterActivity.class);
                } else {
                    //跳转到设置交易密码界面
                    UiManager.switcher(mContext, PayPwdSetAndFindActivity.class);

                }

                break;
        }
    }
}
