/*
 * First step of changing the bound phone number. The send link starts a 60-second countdown and
 * asks for an SMS to the current phone with type 5, under request code 1003. Confirm only checks
 * that a code was typed. It then opens SetPhoneActivity2 with that code as "oldCode" and closes
 * this screen, so the code goes to the next screen without being checked here. handleMsg shows a
 * toast when the SMS is sent and resets the countdown if that request fails.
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
import com.melladex.base.manager.UiManager;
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
import java.util.Map;

public class SetPhoneActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;

    private TimeCountTextViewUtil timeCountUtil;
    private int type;

    @Override
    protected void handleMsg(Message msg) {
        // arg1 1003 identifies the SMS request made in getSms. On failure the countdown is
        // cancelled and onFinish is called directly so the link resets at once.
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
                if (msg.arg1 == 1003) {
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_set_phone_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sixty one-second ticks. tvSendSms must already be bound once super.onCreate returns.
        timeCountUtil = new TimeCountTextViewUtil(tvSendSms, 60000, 1000,
                mContext, 0, 0);

    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown before the activity goes away. There is no null check, so
        // this relies on onCreate having assigned timeCountUtil.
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
        // Only logged-in users see their current number, masked by StringUtil.hidePhone.
        if (UserUtil.isLogin()) {
            tvPhoneHint.setVisibility(View.VISIBLE);
            tvPhoneHint.setText("验证当前绑定手机号 " + StringUtil.hidePhone(UserUtil.getPhone()));
        } else {
            tvPhoneHint.setVisibility(View.GONE);
        }
        topTitle.setTitle("更换手机号");
    }

    @OnClick({R.id.tv_send_sms, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms:
                getSms();
                break;
            case R.id.btn_confirm:
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                // The entered code is not checked here. It is forwarded as the "oldCode" extra and
                // this screen finishes, so going back from the next step does not return here.
                Map<String, Object> params = new HashMap<>();
                params.put("oldCode", etCode.getText().toString());
                UiManager.switcher(mContext, params, SetPhoneActivity2.class);
                finish();
                break;
        }
    }

    private void getSms() {
        timeCountUtil.start();
        HashMap<String, Object> params = new HashMap<>();
        // SMS type 5 is sent to the currently bound phone from UserUtil.getPhone().
        params.put("type", 5);
        params.put("phone", UserUtil.getPhone());
        UserApi.postMethod(handler, mContext, 1003,
                1003, params, Urls.SENDSMS, (BaseActivity) mContext);
    }

    private void updatePhone() {
        showProgress("");
        btnConfirm.setClickable(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        params.put("phone", UserUtil.getPhone());
        params.put("code", etCode.getText().toString());

        UserApi.postMethod(handler, mContext, 1009,
                1009, params, Urls.FINDPWD, (BaseActivity) mContext);
    }

}
