/*
 * Runs a phone-number login screen: the user enters a phone number, asks for an SMS code, then
 * submits phone, code and an optional invite code. onViewClicked checks the fields and calls
 * getSms or qucikLogin, which post through UserApi.postMethod with the shared handler and the
 * request numbers 1003 or 1006. Replies come back to handleMsg: what 4002 casts obj to a
 * NewsResponse, 4001 shows obj as a message, and arg1 is matched against those same request
 * numbers. The confirm button stays locked while a login is pending, and the SMS timer is reset
 * when the code request fails.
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
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.AppUserInfoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.PhoneIsExitBean;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;

import java.util.HashMap;

public class QuickLoginActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ivTp)
    ImageView ivTp;
    @BindView(R.id.edit_code_tp)
    EditText editCodeTp;
    @BindView(R.id.llTp)
    LinearLayout llTp;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_inviteCode)
    EditText etInviteCode;
    @BindView(R.id.ll_inviteCode)
    LinearLayout llInviteCode;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_sms_voice)
    TextView tvSmsVoice;

    /**
     * Created in onInitView over the send-SMS view; getSms starts it, and a failed 1003 request
     * cancels it.
     */
    private TimeCountTextViewUtil timeCountUtil;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_login_quick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        tvLoginHint.setText("手机号码快速登陆");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);

        // The helper is built over tvSendSms with 60000 and 1000 in milliseconds and two
        // background drawables.
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000, mContext
                , R.drawable.shape_btn_bg, R.drawable.shape_btn_bg_gray);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                // The cast assumes every 4002 message holds a NewsResponse whose data is the raw
                // JSON string parsed below.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 1006:
                        // The raw JSON is saved before parsing, so it is stored even when no user
                        // can be built from it.
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        UserBean user = JSON.parseObject(result.getData(), UserBean.class);
                        // Some replies nest the user under a userInfo key; a plain substring test
                        // picks the Gson path, and its nested user replaces the fastjson result
                        // only when both the wrapper and the nested object are non-null.
                        if (result.getData() != null && result.getData().contains("userInfo")) {
                            AppUserInfoBean appUserInfoBean = GsonUtil.getObject(result.getData(), AppUserInfoBean.class);
                            if (appUserInfoBean != null && appUserInfoBean.getUserInfo() != null) {
                                user = appUserInfoBean.getUserInfo();
                            }
                        }
                        if (user != null) {
                            loginTrue(user, this);
                        } else {
                            // Without a user, loginTrue is skipped, so the progress and button
                            // lock set by qucikLogin must be undone here.
                            hideProgress();
                            btnConfirm.setClickable(true);
                        }
                        break;
                    case 1165:
                        PhoneIsExitBean isExitBean = GsonUtil.getObject(result.getData(), PhoneIsExitBean.class);
                        // Any value other than 0 hides the invite-code row.
                        if (isExitBean.getIsExist() == 0) {//不存在
                            llInviteCode.setVisibility(View.VISIBLE);
                        } else {
                            llInviteCode.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                btnConfirm.setClickable(true);
                // Only a failed code request (1003) resets the timer; onFinish runs its finish
                // step at once instead of waiting out the remaining time.
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checks run in the order empty phone, bad phone, empty code, and stop at the
                // first failure with a message; a request is made only when all pass.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (!StringUtil.isPhoneNum(etPhone.getText().toString())) {
                    showMessage("请输入正确的手机号");
                } else if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                } else {
                    qucikLogin();
                }
                break;
            case R.id.tv_send_sms:
                // Sending a code needs only a valid phone, not the code field.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入手机号");
                } else if (!StringUtil.isPhoneNum(etPhone.getText().toString())) {
                    showMessage("请输入正确的手机号");
                } else {
                    getSms();
                    getIsLogin();
                }
                break;
        }
    }

    private void getIsLogin() {
    }

    private void getSms() {
        // The timer starts before the post so the view changes at once; if the post fails,
        // handleMsg's 4001 branch for 1003 undoes it.
        timeCountUtil.start();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        // Spaces are stripped anywhere in the number, so "138 0000 0000" is sent as "13800000000".
        map.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        UserApi.postMethod(handler, mContext, 1003, 1003, map, Urls.SENDSMS, (BaseActivity) mContext);
    }

    private void qucikLogin() {
        showProgress("");
        // Disabling the button blocks repeat submits; handleMsg re-enables it on an error or a
        // null user.
        btnConfirm.setClickable(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        // Unlike the phone, the code is sent as typed, without trimming.
        map.put("code", etCode.getText().toString());
        // The invite code is sent only when its text is non-empty, whether or not its row is
        // visible.
        if (!StringUtil.isNullOrEmpty(etInviteCode.getText().toString())) {
            map.put("inviteCode", etInviteCode.getText().toString());
        }
        UserApi.postMethod(handler, mContext, 1006, 1006, map, Urls.QUICKLOGIN, (BaseActivity) mContext);
    }
}
