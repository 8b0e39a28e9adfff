/*
 * Shows service contact lines built from the cached params and sends the typed message. A tap on
 * confirm checks the text, shows progress and disables the button before posting. handleMsg undoes
 * both for every reply, then shows obj's text or thanks the user and closes the screen.
 */
package com.briretia.xf.ui.account.set;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.control.ToastUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.HashMap;

/**
 * Customer service: the service phone and hours from the app params, and a message to the shop
 * (FEEDBACK).
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("联系客服");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // The contact text is filled only when params were cached earlier, for example by
        // AboutActivity; otherwise the layout's own text stays.
        if (!StringUtil.isNullOrEmpty(PreferencesManager.getInstance().getString("param", ""))) {
            tvKefu.setText("客服电话：" + StringUtil.isEmpty(UserUtil.getParamString("kefuphone"))
                    + "\n服务时间：" + StringUtil.isEmpty(UserUtil.getParamString("kefuWorkTime")));
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // An empty message is not sent. The field's hint is shown instead, so the prompt text
        // doubles as the error message.
        if (StringUtil.isNullOrEmpty(etContent.getText().toString())) {
            showMessage(etContent.getHint().toString());
            return;
        }
        showProgress("");
        // Disabling the button stops a second tap from posting the same message again while the
        // request is open; handleMsg turns it back on.
        btnConfirm.setClickable(false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("content", etContent.getText().toString());
        UserApi.postMethod(handler, mContext, 1501, 1501, map, Urls.FEEDBACK, this);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // This runs before the switch, so progress and the button are restored for any message,
        // not only the two cases handled.
        hideProgress();
        btnConfirm.setClickable(true);
        switch (msg.what) {
            case 4001:
                showMessage(msg.obj.toString());
                break;
            case 4002:
                ToastUtil.show("已提交，客服会尽快联系您", mContext);
                // Closing right after the toast leaves no way to resend a message that was already
                // accepted.
                finish();
                break;
        }
    }
}
