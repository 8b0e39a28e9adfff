/*
 * Sends an SMS code to the phone number from UserUtil and checks the code the user types.
 * onInitView builds the resend countdown, shows the number in spaced groups and, when a number
 * exists, requests a code at once. getSms and vertify post requests 1003 and 1168 through UserApi,
 * and handleMsg routes the replies first by msg.what and then by arg1, the request id. A 4002
 * reply to 1168 opens BindPhoneActivity, and the screen closes when a RefreshUserEvent arrives.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.event.RefreshUserEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.TimeCountTextViewUtil;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.login.activity.BindPhoneActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.PhoneCodeView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改绑定手机号
 */
public class VerificationCodeActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_login_hint_small)
    TextView tvLoginHintSmall;
    @BindView(R.id.phone_code_view)
    PhoneCodeView phoneCodeView;
    @BindView(R.id.phone_code_time)
    TextView phoneCodeTime;
    @BindView(R.id.phone_code_btn)
    LinearLayout phoneCodeBtn;
    @BindView(R.id.phone_next_btn)
    TextView phoneNextBtn;
    @BindView(R.id.phone_code_question)
    TextView phoneCodeQuestion;

    /**
     * Read from UserUtil in onInitView and sent with both requests; when null or empty, no code is
     * requested and the hint keeps the layout text.
     */
    private String userPhone;

    private TimeCountTextViewUtil timeCountUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_verification_code;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse result = (NewsResponse) msg.obj;
                // arg1 carries the request id given to UserApi.postMethod, so 1003 answers getSms
                // and 1168 answers vertify.
                switch (msg.arg1) {
                    case 1003:// 验证码发送
                        phoneCodeBtn.setClickable(true);
                        ToastUtil.show("验证码已发送", mContext);
                        break;
                    case 1168:// 验证码验证
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("jumpType", 1);
                        hashMap.put("oldCode", phoneCodeView.getPhoneCode());
                        UiManager.switcher(mContext, hashMap, BindPhoneActivity.class);
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if(msg.obj != null){
                    showMessage(msg.obj.toString());
                }
                // When request 1003 comes back on this branch, the button is unlocked and the
                // countdown is cancelled and its onFinish run by hand, so a new code can be
                // requested at once instead of after the wait.
                if(msg.arg1 == 1003){
                    phoneCodeBtn.setClickable(true);
                    timeCountUtil.cancel();
                    timeCountUtil.onFinish();
                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // Must exist before getSms runs at the end of this method, since getSms starts it.
        timeCountUtil = new TimeCountTextViewUtil(phoneCodeTime, 60 * 1000, 1000, mContext, 0, 0);

        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }
        });
        tvLoginHint.setText("修改手机号");
        userPhone = UserUtil.getPhone();
        if (!StringUtil.isNullOrEmpty(userPhone)) {
            // Regroups the number as 3-4-4. Spaces are dropped except at indexes 3 and 8, and a
            // space is inserted before the 4th and 9th kept character unless that character is
            // already a space. For 12345678901 the text becomes 123 4567 8901, and input already
            // in that form passes through unchanged.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userPhone.length(); i++) {
                if (i == 3 || i == 8 || userPhone.charAt(i) != ' ') {
                    stringBuilder.append(userPhone.charAt(i));
                    if ((stringBuilder.length() == 4 || stringBuilder.length() == 9) && stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                        stringBuilder.insert(stringBuilder.length() - 1, ' ');
                    }
                }
            }
            tvLoginHintSmall.setText("验证码已发送到 " + stringBuilder.toString());
        }
        if (StringUtil.isNullOrEmpty(userPhone))
            return;
        getSms();
    }

    @OnClick({R.id.phone_code_btn, R.id.phone_next_btn, R.id.phone_code_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_code_btn:
                getSms();
                break;
            case R.id.phone_next_btn:
                // Only a six-character code is sent; null or any other length shows a prompt and
                // sends nothing.
                if (phoneCodeView.getPhoneCode() == null
                        || phoneCodeView.getPhoneCode().length() != 6) {
                    showMessage("请输入正确的验证码");
                    return;
                }
                vertify();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountUtil != null) {
            timeCountUtil.onFinish();
            timeCountUtil.cancel();
        }
    }

    /**
     * Posts the stored phone and the typed code to Urls.VERITIFY_SMS_CODE as request 1168, whose
     * 4002 reply handleMsg turns into the jump to BindPhoneActivity.
     */
    private void vertify() {
        showProgress("");
        HashMap<String, Object> map = new HashMap();
        map.put("phone", userPhone);
        map.put("content", phoneCodeView.getPhoneCode());
        UserApi.postMethod(handler, mContext, 1168, 1168, map,
                Urls.VERITIFY_SMS_CODE, VerificationCodeActivity.this);
    }

    private void getSms() {
        // The button stays unclickable until handleMsg answers request 1003, so repeated taps
        // cannot fire overlapping sends while the countdown runs.
        phoneCodeBtn.setClickable(false);
        timeCountUtil.start();

        HashMap<String, Object> map = new HashMap();
        map.put("type", 4);
        map.put("phone", userPhone);
        UserApi.postMethod(handler, mContext, 1003, 1003, map, Urls.SENDSMS, VerificationCodeActivity.this);
    }

    /**
     * 修改绑定手机号完成
     * @param operatorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUserEvent event){
        // Runs on the main thread for any RefreshUserEvent, whatever its contents.
        finish();
    }
}
