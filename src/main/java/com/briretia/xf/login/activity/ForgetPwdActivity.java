/*
 * Resets a password: the user enters an account, a phone number, an SMS code and the new password
 * twice. onViewClicked checks the fields in a fixed order and then calls getSms or findPwd, each
 * posting through UserApi with the activity's handler. Replies arrive in handleMsg and are told
 * apart by msg.arg1 (1003 for the SMS, 1009 for the reset). getSms starts the send-button
 * countdown, and handleMsg ends it early when the SMS request comes back in the 4001 branch.
 */
package com.briretia.xf.login.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_login_hint_small)
    TextView tvLoginHintSmall;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_open_again)
    ImageView ivOpenAgain;
    private TimeCountTextViewUtil timeCountUtil;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep running after the screen is destroyed; this
        // relies on onInitView having created it.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        tvLoginHint.setText("忘记密码");
        tvLoginHintSmall.setText("输入信息找回密码");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000, mContext, R.drawable.shape_btn_sms, R.drawable.shape_btn_sms);//60秒倒计时，每间隔1秒执行一次
    }

    @OnClick({R.id.btn_confirm, R.id.tv_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                // Empty fields show the field's own hint as the message, so each checked EditText
                // needs a hint in the layout, or toString on a null hint would throw.
                if (StringUtil.isNullOrEmpty(etAccount.getText().toString())) {
                    showMessage(etAccount.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage(etPhone.getHint().toString());
                    return;
                }

                // isPhoneNum gates the SMS request; failing it shows the 11-digit prompt and sends
                // nothing.
                if (!StringUtil.isPhoneNum(etPhone.getText().toString())) {
                    showMessage("请输入11位手机号");
                    return;
                }
                getSms();
                break;
            case R.id.btn_confirm:

                // Checks run in the order account, phone, phone format, code, password, repeat,
                // match; the first failure shows its message and stops.
                if (StringUtil.isNullOrEmpty(etAccount.getText().toString())) {
                    showMessage(etAccount.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage(etPhone.getHint().toString());
                    return;
                }
                if (!StringUtil.isPhoneNum(etPhone.getText().toString())) {
                    showMessage("请输入11位手机号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage(etCode.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {
                    showMessage(etPwd.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPwdAgain.getText().toString())) {
                    showMessage(etPwdAgain.getHint().toString());
                    return;
                }
                // The comparison is exact with no trim, so abc and abc followed by a space count
                // as different.
                if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
                    showMessage("两次密码不一致");
                    return;
                }
                findPwd();

                break;
        }
    }


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                btnConfirm.setClickable(true);
                // For the SMS request the countdown is cancelled and onFinish is called at once,
                // so the send button becomes usable again.
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
            case 4002:
                NewsResponse result = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    // The reset succeeded: confirm is re-enabled, a toast confirms it, and the
                    // screen closes.
                    case 1009:
                        btnConfirm.setClickable(true);
                        ToastUtil.show("密码已找回", mContext);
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
        timeCountUtil.start();//开启定时器
        HashMap paramsMap = new HashMap();
        // Type 3 is sent here, while BindPhoneActivity sends 5.
        paramsMap.put("type", 3);
        // The phone is trimmed and stripped of all spaces, the same way findPwd sends it, so the
        // code is requested for the number that is later submitted.
        paramsMap.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        UserApi.postMethod(handler, mContext, 1003, 1003, paramsMap, Urls.SENDSMS, (BaseActivity) mContext);
    }

    /**
     * 忘记密码
     */
    private void findPwd() {
        showProgress("");
        // Confirm stays disabled until handleMsg re-enables it in the 4001 branch or on 1009, so a
        // reset is not sent twice.
        btnConfirm.setClickable(false);
        HashMap paramsMap = new HashMap();
        // The account and password go as typed; only the phone is normalized.
        paramsMap.put("accountNumber", etAccount.getText().toString());
        paramsMap.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        paramsMap.put("code", etCode.getText().toString());
        paramsMap.put("password", etPwd.getText().toString());
        UserApi.postMethod(handler, mContext, 1009, 1009, paramsMap, Urls.FINDPWD, (BaseActivity) mContext);
    }

}
