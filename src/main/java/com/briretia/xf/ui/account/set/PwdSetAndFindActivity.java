/*
 * Sets or recovers the login password after an SMS code is sent to the stored phone. The send link
 * starts a 60-second countdown and posts an SMS request under code 1003. Confirm validates the
 * fields, then posts the user id, phone, account number, code and new password to FINDPWD under
 * code 1009. handleMsg closes the screen when 1009 comes back on the 4002 path. On 4001 it shows
 * any message and, for the SMS request, resets the countdown.
 */
package com.briretia.xf.ui.account.set;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class PwdSetAndFindActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;

    private TimeCountTextViewUtil timeCountUtil;
    /**
     * Only changes the title: 1 shows the recovery title, and every other value keeps "设置密码". The
     * requests are the same in both modes.
     */
    private int type;     //0:设置密码  1:找回登录密码

    @Override
    protected void handleMsg(Message msg) {
        // arg1 is compared with the request codes passed to UserApi.postMethod: 1003 for the SMS,
        // 1009 for the password update.
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse response = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1003:
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 1009:
                        btnConfirm.setClickable(true);
                        finish();
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                btnConfirm.setClickable(true);
                // A failed SMS request cancels the countdown and calls onFinish directly, so the
                // link returns to its finished state without waiting out the 60 seconds.
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_set_pwd_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60000 ms total at 1000 ms per tick gives sixty one-second steps. tvSendSms has to be
        // bound by the time super.onCreate returns.
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000,
                mContext, 0, 0);

    }

    @Override
    protected void onDestroy() {
        // No null check here. timeCountUtil is non-null only if onCreate got past its assignment.
        timeCountUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        if (UserUtil.isLogin()) {
            tvPhoneHint.setVisibility(View.VISIBLE);
            tvPhoneHint.setText("验证当前绑定手机号 " + StringUtil.hidePhone(UserUtil.getPhone()));
        } else {
            tvPhoneHint.setVisibility(View.GONE);
        }
        // A default title is set first and then replaced only when type is 1.
        topTitle.setTitle("设置密码");
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            topTitle.setTitle("找回密码");
        }
    }

    @OnClick({R.id.tv_send_sms, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                getSms();
                break;
            case R.id.btn_confirm:
                // The first empty field or a confirmation mismatch stops here with a message. The
                // comparison is exact, with no trimming.
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {
                    showMessage("请输入密码");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPwdAgain.getText().toString())) {
                    showMessage("请再次输入密码");
                    return;
                }
                if (!etPwdAgain.getText().toString().equals(etPwd.getText().toString())) {
                    showMessage("两次输入密码不一致");
                    return;
                }
                updatePwd();
                break;
        }
    }

    private void getSms() {
        timeCountUtil.start();
        HashMap<String, Object> params = new HashMap<>();
        // SMS type is fixed at 3 whatever the mode.
        params.put("type", 3);
        // The phone is read with UserUtil.getJsonString("phone"), while the hint in onInitView
        // uses UserUtil.getPhone().
        params.put("phone", UserUtil.getJsonString("phone"));
        UserApi.postMethod(handler, mContext, 1003,
                1003, params, Urls.SENDSMS, (BaseActivity) mContext);
    }

    private void updatePwd() {
        showProgress("");
        // Confirm stays disabled until a 1009 reply or a 4001 failure re-enables it in handleMsg.
        btnConfirm.setClickable(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        params.put("phone", UserUtil.getJsonString("phone"));
        // The account number comes from the same stored user JSON as the phone.
        params.put("accountNumber", UserUtil.getJsonString("accountNumber"));
        params.put("code", etCode.getText().toString());
        params.put("password", etPwd.getText().toString());
        UserApi.postMethod(handler, mContext, 1009,
                1009, params, Urls.FINDPWD, (BaseActivity) mContext);
    }

}
