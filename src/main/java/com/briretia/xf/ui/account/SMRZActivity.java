/*
 * Collects a real name and an ID number, posts them with the current user id to the authentication
 * endpoint, and closes the screen when handleMsg receives a reply whose arg1 matches the request
 * code. onViewClicked checks the two fields, alterPwd shows progress, disables the confirm button
 * and sends the request, and handleMsg reacts to whatever arrives on the handler. The button stays
 * disabled until a message with what 4001 arrives; that branch hides the progress, shows any text
 * in msg.obj and makes the button clickable again.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

public class SMRZActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.et_neme)
    EditText etNeme;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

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

                break;
            case 4002:
                // Only arg1 2149, the code alterPwd passes to postMethod, is handled here, and the
                // cast result is never read; a 4002 message with any other arg1 leaves the screen
                // as it is.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 2149:
                        hideProgress();
                        finish();

                        break;
                }

                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.smrz_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("实名认证");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // The name is checked before the ID number, so with both empty only the name
                // prompt is shown and nothing is sent.
                if (StringUtil.isNullOrEmpty(etNeme.getText().toString())) {
                    showMessage("请输入您的真实姓名");
                    return;
                }

                if (StringUtil.isNullOrEmpty(etId.getText().toString())) {
                    showMessage("请输入您的身份证号");
                    return;
                }
                alterPwd();
                break;
        }
    }

    private void alterPwd() {
        showProgress("");
        // Disabling the button before posting stops a second tap from sending a duplicate request
        // while this one is pending; only the 4001 branch of handleMsg turns it back on.
        btnConfirm.setClickable(false);
        HashMap<String, Object> requestBean = new HashMap<>();
        requestBean.put("userId", UserUtil.getUserId());
        requestBean.put("userName", etNeme.getText().toString());
        requestBean.put("identifyNum", etId.getText().toString());
        UserApi.postMethod(handler, mContext, 2149, 2149, requestBean, Urls.AUTHENTICATION, (BaseActivity) mContext);

    }


}
