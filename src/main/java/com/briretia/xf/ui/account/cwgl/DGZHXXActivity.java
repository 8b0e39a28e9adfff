/*
 * Lets the user view and edit an account's bank details. On start it fetches the user's info and,
 * if a bank card is already stored, fills in the bank name, branch, card number and account
 * holder. Tapping the bank row opens a generic list screen for picking a bank, and the choice
 * comes back through onActivityResult into the bank-name field. Confirm checks that all four
 * fields are non-empty and posts them. Replies arrive as Messages in handleMsg, where arg1 tells
 * the user-info reply (1010) from the save reply (2152), the same codes the two requests pass to
 * UserApi.postMethod.
 */
package com.briretia.xf.ui.account.cwgl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.orhanobut.logger.Logger;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.YHLBBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class DGZHXXActivity extends BaseActivity {


    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_yh)
    LinearLayout llYh;
    @BindView(R.id.tv_yh_name)
    TextView tvYhName;
    @BindView(R.id.et_khh)
    EditText etKhh;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_zhm)
    EditText etZhm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Bank last picked in the list screen; it is only set when a result with a "bean" extra comes
     * back.
     */
    YHLBBean yhlbBean;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // 4001 carries an optional text to show; 4002 carries a NewsResponse whose handling
        // depends on arg1.
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Re-enabling undoes submit's lock, so the user can try again after a failed post.
                btnConfirm.setClickable(true);
                break;
            case 4002:
                NewsResponse<String> res = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    // Save succeeded: the screen closes, so the entered details are not kept here.
                    case 2152:
                        btnConfirm.setClickable(true);
                        finish();
                        break;
                    case 1010:
                        hideProgress();
                        // The reply's data is stored before the reads below, since
                        // UserUtil.getJsonString reads its fields from the stored user info.
                        PreferencesManager.getInstance().setUserInfo(
                                res.getData());
                        // Fields are prefilled only when a card number is stored; with an empty or
                        // absent bankCard the form stays as the user left it.
                        if(!StringUtil.isNullOrEmpty(UserUtil.getJsonString("bankCard"))){
                            tvYhName.setText(UserUtil.getJsonString("bankName"));
                            etKhh.setText(UserUtil.getJsonString("branchName"));
                            etId.setText(UserUtil.getJsonString("bankCard"));
                            etZhm.setText(UserUtil.getJsonString("bankUserName"));
                        }

                        break;
                    default:
                        break;
                }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dgzh;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("对公账户信息");
        topTitle.setLeftBackGround(R.drawable.back_black);

        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // Fetched here so the form can be prefilled once the 1010 reply reaches handleMsg.
        getUserInfo();
    }
    private void getUserInfo() {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1010, 1010, mapParams,
                Urls.USERINFO, (BaseActivity) mContext);
    }
    @OnClick({R.id.ll_yh, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yh:
                yhlb();
                break;
            case R.id.btn_confirm:
                // Fields are checked top to bottom and only the first empty one is reported; e.g.
                // with a bank chosen but no branch, only the branch message shows and nothing is
                // sent.
                if (StringUtil.isNullOrEmpty(tvYhName.getText().toString())) {
                    showMessage("请选择");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etKhh.getText().toString())) {
                    showMessage("请输入开户行");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etId.getText().toString())) {
                    showMessage("请输入卡号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etZhm.getText().toString())) {
                    showMessage("请输入账户名");
                    return;
                }
                submit();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
        switch (requestCode) {
            // 2114 is the request code yhlb uses when opening the list, so only results from the
            // bank picker are read here.
            case 2114:
                // Other result codes or a missing Intent leave the chosen bank unchanged.
                if (resultCode == 1162
                        && data != null) {
                    if (data.hasExtra("bean")) {
                        yhlbBean = (YHLBBean) data
                                .getSerializableExtra("bean");
                        Logger.json(JSON.toJSONString(yhlbBean));
                        tvYhName.setText(yhlbBean.getName());
                    }

                }

                break;
        }
    }

    private void yhlb() {
        // The list screen is configured entirely through this bean: list type 2114, a title, next
        // status 2 and the bank-list URL, with empty maps for the next and from parameters.
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();
        baseOne.setListType(2114);
        HashMap<String, Object> mapNext = new HashMap<>();
        baseOne.setMapNext(mapNext);
        HashMap<String, Object> mapFrom = new HashMap<>();
        baseOne.setMapFrom(mapFrom);
        baseOne.setTitle("选择银行");
        baseOne.setNextStatus(2);
        baseOne.setUrls(Urls.BANK_LIST);
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("baseAdpterDataBean", baseOne);
        // Started for result with 2114, so the pick is delivered to onActivityResult.
        UiManager.switcher(((Activity) mContext), mapParams,
                BaseReclyListActivity.class, 2114);
    }

    private void submit() {

        showProgress("");
        // Stays disabled until handleMsg gets a 4001 or 2152 message, so repeated taps cannot post
        // the same details twice.
        btnConfirm.setClickable(false);
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("userId", UserUtil.getUserId());
        // These keys are the same names handleMsg reads from the stored user info to prefill the
        // form.
        mapParams.put("bankName", tvYhName.getText().toString());
        mapParams.put("branchName", etKhh.getText().toString());
        mapParams.put("bankCard", etId.getText().toString());
        mapParams.put("bankUserName", etZhm.getText().toString());
        UserApi.postMethod(handler, mContext, 2152, 2152, mapParams,
                Urls.PUBLICINFO, (BaseActivity) mContext);

    }
}
