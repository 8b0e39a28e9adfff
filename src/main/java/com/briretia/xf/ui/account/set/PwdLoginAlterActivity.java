/*
 * Changes either the login password or the payment password, given the old password. The "type"
 * intent extra picks the title and which request confirm sends. Confirm validates the three
 * fields, then posts to ALTERPASSWORD under code 1014 or to CHANGEPAYPWD under code 2113.
 * handleMsg finishes the screen when either code comes back on the 4002 path, and re-enables
 * confirm on 4001. A "forgot" button opens the matching SMS recovery screen instead.
 */
package com.briretia.xf.ui.account.set;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class PwdLoginAlterActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_pwd_old)
    EditText etPwdOld;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Set from the "type" intent extra in onInitView, with 0 as the default. Any value other than
     * 0 shows the payment title, but only exactly 1 sends the payment request.
     */
    private int type;          //0:登录密码修改  1:交易密码修改
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse response = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1014:
                        btnConfirm.setClickable(true);
                        finish();
                        break;
                    case 2113:
                        btnConfirm.setClickable(true);
                        finish();
                        break;
                }
                break;
            case 4001:
                // Any failed request ends up here: the progress dialog is hidden, an optional
                // server message is shown, and confirm becomes clickable again.
                hideProgress();
                if (msg.obj!=null){
                    showMessage(msg.obj.toString());
                }
                btnConfirm.setClickable(true);
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.account_set_pwd_login_alter_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        type = getIntent().getIntExtra("type", 0);
        topTitle.setTitle(type == 0 ? "修改登录密码" : "修改交易密码");
    }

    @OnClick({R.id.btn_confirm,R.id.btn_find_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checks run in order: old password, new password, confirmation, then an exact
                // match between the two new entries. The first failure shows a message and returns
                // before any request is sent.
                if (StringUtil.isNullOrEmpty(etPwdOld.getText().toString())) {
                    showMessage("请输入原密码");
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
                // With type 1 the old and new values go to the payment-password endpoint. Any
                // other value, including 0, goes to the login-password endpoint.
                if (type==1){
                    setPayPwd();
                }else{
                    alterPwd();
                }
                break;
            case R.id.btn_find_login:
                // Passes type 1 because both target screens treat 1 as recovery mode, which sets
                // their "找回" title.
                Map<String,Object> params = new HashMap<>();
                params.put("type",1);
                UiManager.switcher(mContext,params,type==1? PayPwdSetAndFindActivity.class:PwdSetAndFindActivity.class);
                break;
        }
    }

    private void alterPwd() {
        showProgress("");
        // Disabled until handleMsg sees the 1014 reply or a failure, which blocks double submits.
        btnConfirm.setClickable(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        params.put("oldPwd", etPwdOld.getText().toString());
        params.put("pwd", etPwd.getText().toString());
        UserApi.postMethod(handler, mContext, 1014,
                1014, params, Urls.ALTERPASSWORD, (BaseActivity) mContext);
    }

    private void setPayPwd(){
        showProgress("");
        btnConfirm.setClickable(false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserUtil.getUserId());
        params.put("oldPwd", etPwdOld.getText().toString());
        // The payment endpoint takes the new password under "newPwd", while alterPwd sends it
        // under "pwd".
        params.put("newPwd", etPwd.getText().toString());
        UserApi.postMethod(handler, mContext, 2113,
                2113, params, Urls.CHANGEPAYPWD, (BaseActivity) mContext);
    }

}
