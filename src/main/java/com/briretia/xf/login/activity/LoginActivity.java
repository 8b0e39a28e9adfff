/*
 * Signs a user in with an account and password, or through a third-party login driven by
 * UmengLoginUtil, and links to registration and password recovery. login posts the credentials
 * through UserApi with code 1005, and handleMsg receives the reply on the activity's handler,
 * saving the user data and token before passing the user to loginTrue. handleMsg also reacts to
 * msg.what 1365 and 1366, either hiding progress with a failure toast or showing progress with the
 * text in msg.obj. The screen closes itself when a FinishLoginMainEvent is delivered to onEvent.
 */
package com.briretia.xf.login.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.umeng.socialize.UMShareAPI;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.login.RegisterActivity;
import com.briretia.xf.login.event.FinishLoginMainEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UmengLoginUtil;
import com.briretia.xf.utils.Urls;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面的Activity
 * Hint：自带了微信登录的功能
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_login_hint_small)
    TextView tvLoginHintSmall;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_pwd_forget)
    TextView tvPwdForget;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    /**
     * Password visibility flag toggled by iv_open; false means the password is masked.
     */
    boolean flog = false;
    /**
     * Fetched in onCreate and handed to UmengLoginUtil for each third-party login.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Passed to umengLogin; the iv_wx click sets it to 1.
     */
    private int umengLoginType;
    /**
     * Filled from a 1133 reply with Gson; the raw JSON is also kept in preferences under param.
     */
    private ParamsBean paramsBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareAPI = UMShareAPI.get(mContext);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setTitle("");
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        topTitle.setRightText("注册");


        // The cast needs iv_right's parent to be a RelativeLayout; wrap_content lets the icon size
        // itself to its content.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(params);
        // The title bar, including its register text, is hidden, so registration goes through
        // tv_register.
        topTitle.setVisibility(View.GONE);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {//右边的注册

            @Override
            public void onRightBtnClick() {
                UiManager.switcher(mContext, RegisterActivity.class);
            }
        });
    }


    @OnClick({R.id.btn_confirm, R.id.tv_pwd_forget, R.id.iv_wx, R.id.tv_register, R.id.iv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                UiManager.switcher(mContext, RegisterActivity.class);

                break;
            case R.id.tv_pwd_forget:
                UiManager.switcher(mContext, ForgetPwdActivity.class);
                break;
            case R.id.iv_open:
                // The first tap sets flog to true and shows the password as plain text with the
                // open-eye icon; the next tap masks it again.
                flog = !flog;
                if (flog) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the cursor, so it is placed back at the end
                    // of the text.
                    etPwd.setSelection(etPwd.getText().length());
                    ivOpen.setImageResource(R.drawable.eye_open);
                } else {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPwd.setSelection(etPwd.getText().length());
                    ivOpen.setImageResource(R.drawable.eye_close);
                }
                break;

            case R.id.btn_confirm:
                // An empty account shows the field's hint as the prompt, so et_phone needs a hint
                // in the layout.
                if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
                    showMessage(etPhone.getHint().toString());
                    return;
                }
                if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {
                    showMessage("请输入密码");
                    return;
                }
                login();
                break;
            case R.id.iv_wx:
                // Sets the login type before thridLoginActivity reads it.
                umengLoginType = 1;
                thridLoginActivity();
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
                // Re-enables confirm, which login disabled, so the user can try again.
                btnConfirm.setClickable(true);
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1005:
                        hideProgress();
                        PreferencesManager.getInstance().setUserInfo(result.getData());
                        // Parsed with fastjson after the raw data is stored; a parsed user sets
                        // isLogin and saves its token before loginTrue runs.
                        UserBean user = JSON.parseObject(result.getData(), UserBean.class);
                        if (user != null) {
                            PreferencesManager.getInstance().putBoolean("isLogin", true);
                            PreferencesManager.getInstance().putString("token", user.getToken());
                            loginTrue(user, this);
                        } else {
                            // No user was parsed and progress is already hidden, so only confirm
                            // needs re-enabling.
                            btnConfirm.setClickable(true);
                        }
                        break;
                    case 1133:
                        paramsBean = GsonUtil.getObject(result.getData(), ParamsBean.class);
                        PreferencesManager.getInstance().putString("param", result.getData());
                        hideProgress();
                        break;
                }
                break;
            // Unlike 1005 and 1133, these two are matched on msg.what, not on msg.arg1.
            case 1365:
                hideProgress();
                ToastUtil.show("登录失败,请重新登录", mContext);
                break;
            case 1366:
                // Progress is shown only when text comes with the message.
                if (msg.obj != null) {
                    showProgress(msg.obj.toString());
                }
                break;
        }
    }


    private void thridLoginActivity() {
        // Progress shows before the helper starts, and the dismiss listener set below hides it
        // when the helper reports a dismissal.
        showProgress("");
        UmengLoginUtil umengLoginUtil = new UmengLoginUtil(mContext, mShareAPI, 1008, handler);
        umengLoginUtil.setDissmissLisner(new UmengLoginUtil.OnDissmissLisner() {
            @Override
            public void setOnDissmissLisner() {
                hideProgress();
            }

        });
        umengLoginUtil.umengLogin(umengLoginType);
    }

    private void login() {
        showProgress("");
        // Confirm stays unclickable until the 4001 branch or a failed 1005 parse re-enables it.
        btnConfirm.setClickable(false);
        HashMap paramsMap = new HashMap();
        // The account is trimmed and stripped of all spaces; the password is sent exactly as
        // typed.
        paramsMap.put("accountNumber", etPhone.getText().toString().trim().replace(" ", ""));
        paramsMap.put("password", etPwd.getText().toString());
        UserApi.postMethod(handler, mContext, 1005, 1005, paramsMap, Urls.LOGIN, (BaseActivity) mContext);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish runs on the UI thread; it
     * only fires while this object is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishLoginMainEvent event) {
        finish();
    }


}
