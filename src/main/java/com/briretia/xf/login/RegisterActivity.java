/*
 * Registration screen. onInitView sets the texts, builds a 60-second SMS countdown and requests
 * app parameters. Button clicks validate the inputs, then send either an SMS request or a
 * registration request through UserApi with the shared handler. Replies arrive in handleMsg: what
 * separates success from failure, and arg1 carries the request code given to postMethod. A
 * parameters reply fills paramsBean for the protocol link. A successful registration closes the
 * screen, and a failed SMS request resets the countdown.
 */
package com.briretia.xf.login;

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

import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.ui.common.PrivacyActivity;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.utils.Urls;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_privic)
    TextView tvPrivic;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.tv_register_protocol)
    TextView tvRegisterProtocol;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_login_hint_small)
    TextView tvLoginHintSmall;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.iv_open_again)
    ImageView ivOpenAgain;
    /**
     * Created in onInitView; onDestroy and the 1003 failure branch call it, so both need
     * onInitView to have run first.
     */
    private TimeCountTextViewUtil timeCountUtil;
    /**
     * Stays null until the 1133 reply arrives; until then the protocol link does nothing.
     */
    private ParamsBean paramsBean;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.ivTp)
    ImageView ivTp;
    @BindView(R.id.edit_code_tp)
    EditText editCodeTp;
    @BindView(R.id.llTp)
    LinearLayout llTp;
    @BindView(R.id.et_inviteCode)
    EditText etInviteCode;
    @BindView(R.id.ll_inviteCode)
    LinearLayout llInviteCode;


    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_register;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // request succeeded
            case 4002:
                // Only the 1133 branch reads this result.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 1132:
                        // Hides the progress that register() showed, then closes the screen. The
                        // confirm button is left disabled because the activity is finishing.
                        hideProgress();
                        finish();
                        break;
                    case 1133:
                        // The data string is parsed into ParamsBean; the protocol click reads the
                        // register protocol from it.
                        paramsBean = GsonUtil.getObject(result.getData(), ParamsBean.class);
                        hideProgress();
                        break;

                    default:
                        break;
                }
                break;
            // request failed
            case 4001:
                // Runs for every failed request, including the parameters fetch, so it also hides
                // progress that was never shown.
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Undoes the lock set in register(), so the user can submit again.
                btnConfirm.setClickable(true);
                switch (msg.arg1) {
                    case 1003:
                        // Stops the countdown that getSms started and runs its finish step now, so
                        // a failed send does not hold the button for the full 60 seconds.
                        timeCountUtil.cancel();
                        timeCountUtil.onFinish();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking on a destroyed screen.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        tvLoginHint.setText("新用户注册");
        tvLoginHintSmall.setText("输入信息创建账号");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, RegisterActivity.this);
        // 60000 ms total with a 1000 ms step gives 60 one-second ticks; the same drawable is
        // passed for both states.
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000, mContext, R.drawable.shape_btn_sms,
                R.drawable.shape_btn_sms);
        // Fetched when the screen opens so the protocol link has content by the time it is tapped.
        getParam();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getParam() {
        // Sends no body; 1133 is passed as both codes, and handleMsg matches it on arg1.
        UserApi.postMethod(handler, mContext, 1133, 1133, null, Urls.APP_PARAM, (BaseActivity) mContext);
    }

    /**
     * 获取验证码
     */
    private void getSms() {
        // The countdown starts before the request is sent, so the 1003 failure branch must reset
        // it.
        timeCountUtil.start();
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1);
        // Removes spaces, for example "138 0000 0000" becomes "13800000000".
        map.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        UserApi.postMethod(handler, mContext, 1003, 1003, map, Urls.SENDSMS, (BaseActivity) mContext);
    }

    /**
     * 注册
     */
    private void register() {
        showProgress("");
        // Blocks a double submit while the request is in flight; handleMsg re-enables the button
        // on failure.
        btnConfirm.setClickable(false);
        HashMap<String, Object> map = new HashMap<>();
        // Account, code and password are sent as typed, without the trimming applied to the phone.
        map.put("accountNumber", etAccount.getText().toString());
        map.put("phone", etPhone.getText().toString().trim().replace(" ", ""));
        map.put("code", etCode.getText().toString());
        map.put("password", etPwd.getText().toString());
        // The inviteCode key is added only when the field is non-empty, so a blank field leaves it
        // out of the request.
        if (!StringUtil.isNullOrEmpty(etInviteCode.getText().toString())) {
            map.put("inviteCode", etInviteCode.getText().toString());
        }
        UserApi.postMethod(handler, mContext, 1132, 1132, map, Urls.REGISTER, (BaseActivity) mContext);
    }

    @OnClick({R.id.iv_check, R.id.btn_confirm, R.id.tv_send_sms, R.id.tv_register_protocol, R.id.tv_privic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // The selected state is the only record of consent; the confirm check reads it
                // last.
                ivCheck.setSelected(!ivCheck.isSelected());
                break;
            case R.id.btn_confirm:
                // Checks run in order and stop at the first failure, so only one message shows.
                // Several of them reuse the field's hint as the message.
                if (StringUtil.isNullOrEmpty(etAccount.getText().toString())) {
                    showMessage("请输入账号 (字母加数字组合)");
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
                // Exact comparison, so a trailing space makes the passwords differ.
                if (!etPwd.getText().toString().equals(etPwdAgain.getText().toString())) {
                    showMessage("两次密码不一致");
                    return;
                }
                if (!ivCheck.isSelected()) {
                    showMessage("您还未同意协议");
                    return;
                }
                register();
                break;
            case R.id.tv_send_sms:
                // Sending an SMS needs the account and a valid phone, but not protocol consent.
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
                getSms();
                break;
            case R.id.tv_register_protocol:
                if (paramsBean == null) {
                    return;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("title", "注册协议");
                // A null protocol becomes an empty string, so the web view still opens with a
                // blank body.
                map.put("content", paramsBean.getUserRegisterProtocol() != null ? paramsBean.getUserRegisterProtocol() : "");
                UiManager.switcher(mContext, map, WebviewContentActivity.class);

                break;
            case R.id.tv_privic:
                UiManager.switcher(mContext, PrivacyActivity.class);
                break;
            default:
                break;
        }
    }

}
