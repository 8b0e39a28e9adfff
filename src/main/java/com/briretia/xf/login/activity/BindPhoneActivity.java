/*
 * Lets the user bind a phone number, or change the bound one when the intent extra jumpType is 1,
 * by requesting an SMS code and then submitting it. onViewClicked validates the input, then getSms
 * or bindPhone posts a request through UserApi with the activity's handler and a request code.
 * Replies come back to handleMsg, which branches on msg.what and then on msg.arg1, matched against
 * the codes passed in those calls (1003, 1012, 1169). The countdown on the send button is shared
 * state: getSms starts it, a 1003 reply in the 4001 branch ends it early, and onDestroy cancels
 * it.
 */
package com.briretia.xf.login.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.event.RefreshUserEvent;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.AppUserInfoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定或修改手机号
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife from the layout returned by getLayoutResource.
     */
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_login_hint_small)
    TextView tvLoginHintSmall;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.ll_inviteCode)
    LinearLayout llInviteCode;
    @BindView(R.id.et_inviteCode)
    EditText etInviteCode;
    @BindView(R.id.tv_sms_voice)
    TextView tvSmsVoice;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.edit_code_tp)
    EditText editCodeTp;
    @BindView(R.id.ivTp)
    ImageView ivTp;
    @BindView(R.id.llTp)
    LinearLayout llTp;

    private TimeCountTextViewUtil timeCountUtil;//定时器Util
    private int jumpType = 0;//0 绑定手机号，1 修改手机号

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_login_quick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Null until onInitView creates it; cancelling stops the countdown so it does not keep
        // driving tvSendSms after the screen is gone.
        if (timeCountUtil != null) {
            timeCountUtil.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        tvLoginHintSmall.setText("");

        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {//左边返回
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);

        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000, mContext, R.drawable.shape_btn_bg, R.drawable.shape_btn_bg_gray);//60秒倒计时，每间隔1秒执行一次

        // A missing extra gives 0, so the screen defaults to binding; only 1 switches the headings
        // to the change-phone texts.
        jumpType = getIntent().getIntExtra("jumpType", 0);
        tvLoginHint.setText("绑定手机号");
        if (jumpType == 1) {
            tvLoginHint.setText("修改手机号");
            tvLoginHintSmall.setText("绑定新手机号码");
        }
    }

    @OnClick({R.id.btn_confirm, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                // Only emptiness is checked here; getSms removes spaces from the phone before
                // sending it.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                getSms();
                break;
            case R.id.btn_confirm:
                // Phone is checked before code, so with both empty only the phone prompt shows and
                // bindPhone is not called.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                bindPhone();
                break;
        }
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Shows msg.obj as text and re-enables the confirm button that bindPhone disabled, so
            // the user can submit again.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                btnConfirm.setClickable(true);
                // For the SMS request (1003), the countdown is cancelled and onFinish is called
                // directly, so the send button returns to its finished state instead of waiting
                // out the countdown.
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 1012:
                        hideProgress();
                        // The raw JSON is stored first, then fastjson reads it as a UserBean.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        UserBean user = JSON.parseObject(result.getData(), UserBean.class);
                        // This is a substring test on the raw JSON: if it mentions userInfo
                        // anywhere, Gson reads it as AppUserInfoBean and a non-null nested user
                        // replaces the top-level one, e.g. data that wraps the user fields in a
                        // userInfo object yields the inner object.
                        if (result.getData().contains("userInfo")) {
                            AppUserInfoBean appUserInfoBean = GsonUtil.getObject(result.getData(), AppUserInfoBean.class);
                            if (appUserInfoBean != null && appUserInfoBean.getUserInfo() != null) {
                                user = appUserInfoBean.getUserInfo();
                            }
                        }
                        if (user != null) {
                            loginTrue(user, this);
                        } else {
                            btnConfirm.setClickable(true);
                        }
                        break;
                    case 1169:
                        // Subscribers to RefreshUserEvent are notified of the change before this
                        // screen closes.
                        EventBus.getDefault().post(new RefreshUserEvent());
                        finish();
                        break;

                }
                break;
        }
    }

    /***
     * 发送验证码
     */
    private void getSms() {
        // The countdown starts before the request is posted, so the button locks at once; a 4001
        // reply for 1003 undoes it.
        timeCountUtil.start();//开启定时器
        HashMap paramsMap = new HashMap();
        // Both branches put type 5, so binding and changing send the same SMS request.
        if (jumpType == 1) {
            paramsMap.put("type", 5);//修改手机号用的5
        } else {
            paramsMap.put("type", 5);
        }
        // Trimming and removing every space turns input like 123 4567 8901 into 12345678901.
        paramsMap.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        UserApi.postMethod(handler, mContext, 1003, 1003, paramsMap, Urls.SENDSMS, (BaseActivity) mContext);
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        showProgress("");
        // Confirm stays unclickable until handleMsg re-enables it, which blocks double submits
        // while the request runs.
        btnConfirm.setClickable(false);
        HashMap paramsMap = new HashMap();
        // Change mode sends newPhone, newCode and userId to ALTER_PHONE with code 1169; binding
        // sends phone and code to BINDPHONE with code 1012. The SMS code is sent untrimmed in both
        // cases.
        if (jumpType == 1) {
            paramsMap.put("newPhone", etPhone.getText().toString().trim().replace(" ", ""));
            paramsMap.put("newCode", etCode.getText().toString());
            paramsMap.put("userId", UserUtil.getUserId());
            UserApi.postMethod(handler, mContext, 1169, 1169, paramsMap, Urls.ALTER_PHONE, (BaseActivity) mContext);
        } else {
            paramsMap.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
            paramsMap.put("code", etCode.getText().toString());
            UserApi.postMethod(handler, mContext, 1012, 1012, paramsMap, Urls.BINDPHONE, (BaseActivity) mContext);
        }
    }

}
