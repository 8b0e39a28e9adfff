/*
 * Second step of changing the account phone number: the user types a new number, requests an SMS
 * code for it, then submits the new number and code together with the old-number code passed in by
 * the launching screen. Both requests go out through UserApi.postMethod with this activity's
 * handler. handleMsg tells replies apart by msg.arg1, matched against the request code passed in:
 * 1003 for the SMS and 1169 for the change. The countdown on the send-SMS view and the clickable
 * state of the confirm button are the shared state that the request and reply paths switch on and
 * off.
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

public class SetPhoneActivity2 extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_phone_hint)
    TextView tvPhoneHint;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Filled from the "oldCode" intent extra in onInitView and sent as is with the update request.
     * It is null if the launching intent carried no such extra.
     */
    String  oldCode;
    /**读秒工具*/
    private TimeCountTextViewUtil timeCountUtil;
    private int type;
    @Override
    protected int getLayoutResource() {
        return R.layout.account_set_phone_activity2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Countdown drawn on tvSendSms: 60 * 1000 ms in total with a 1000 ms tick, so sixty
        // one-second ticks before it ends.
        timeCountUtil=new TimeCountTextViewUtil(tvSendSms,60*1000L,1000L,mContext,0,0);
    }

    @Override
    protected void onDestroy() {
        if (timeCountUtil != null) {
            // Stops the countdown so it does not keep ticking against this finished activity's
            // view.
            timeCountUtil.cancel();
        }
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
        oldCode=getIntent().getStringExtra("oldCode");
        topTitle.setTitle("更换手机号");
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Shows msg.obj as text when present. Confirm is made clickable again for every
            // request code, so a failed change can be submitted again.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                btnConfirm.setClickable(true);
                switch (msg.arg1) {
                    case 1003://获取验证码失败
                    // For a failed SMS request the countdown is stopped and onFinish is called
                    // directly, which resets the send view at once instead of after the remaining
                    // seconds.
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                    break;
                }
                break;
            case 4002:
                NewsResponse response = (NewsResponse) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1003://获取验证码
                       ToastUtil.show("验证码已发送",mContext);
                        break;
                    case 1169://修改手机号
                        btnConfirm.setClickable(true);
                        showMessage("修改成功");
                        finish();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.tv_send_sms, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_sms://发送短信验证码
                // Only emptiness is checked here; the number is sent exactly as typed.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入新手机号");
                    return;
                }
                getSms();
                break;
            case R.id.btn_confirm://确定按钮
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage("请输入新手机号");
                    return;
                }
                if (StringUtil.isNullOrEmpty(etCode.getText().toString())) {
                    showMessage("请输入验证码");
                    return;
                }
                updatePhone();

                break;
        }
    }

    /**
     * 发送短信
     */
    private void getSms() {
        // The countdown starts before the request is sent. A failed reply with arg1 1003 cancels
        // it and resets it in handleMsg.
        timeCountUtil.start();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", 4);
        params.put("phone", etPhone.getText().toString());
        UserApi.postMethod(handler, mContext, 1003, 1003,
                           params, Urls.SENDSMS, (BaseActivity) mContext);
    }

    /**
     * 更新手机号
     */
    private void updatePhone() {
        // Confirm stays unclickable until a reply comes back, which blocks repeat submits while
        // the request is pending. Both the failure branch and the 1169 success branch make it
        // clickable again.
        showProgress("");
        btnConfirm.setClickable(false);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserUtil.getUserId());
        params.put("newPhone", etPhone.getText().toString());
        params.put("newCode", etCode.getText().toString());
        params.put("oldCode", oldCode); // 原手机号验证码
        UserApi.postMethod(handler, mContext, 1169, 1169,
                           params, Urls.ALTER_PHONE, (BaseActivity) mContext);

    }

}
