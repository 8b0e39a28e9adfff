/*
 * Builds the about screen. On init it shows the icon and version, renders the cached params at
 * once, then posts the params request. The reply comes back on the activity's handler, where it is
 * cached and rendered again. Both paths go through showAbout, which changes the text only when
 * aboutUs is non-empty, so a reply without it leaves the earlier text in place.
 */
package com.briretia.xf.ui.account.set;

import android.os.Message;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

/**
 * About page: the app's icon and version, and the "about us" text of the app params
 * (APP_PARAM aboutUs, HTML or plain text). The stored params show at once; the reply replaces them.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_about)
    TextView tvAbout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("关于我们");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        ivLogo.setImageDrawable(UserUtil.getAPPIcon(mContext));
        tvVersion.setText("当前版本 v" + UserUtil.getAppVersionName(mContext));
        // Rendering the stored copy first puts text on screen with no wait. With nothing cached,
        // the "" default makes showAbout return early.
        showAbout(PreferencesManager.getInstance().getString("param", ""));
        // The 1133 passed here is matched against msg.arg1 in handleMsg, which is how that reply
        // is told apart from other messages.
        UserApi.postMethod(handler, mContext, 1133, 1133, null, Urls.APP_PARAM, this);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Here the message text in obj is shown only when obj is set.
            case 4001:
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                if (msg.arg1 == 1133) {
                    NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                    // The raw JSON is stored under "param" before rendering. The next visit, and
                    // FeedBackActivity, which reads the same key, then start from this reply.
                    PreferencesManager.getInstance().putString("param", result.getData());
                    showAbout(result.getData());
                }
                break;
        }
    }

    private void showAbout(String paramJson) {
        if (StringUtil.isNullOrEmpty(paramJson)) {
            return;
        }
        ParamsBean paramsBean = GsonUtil.getObject(paramJson, ParamsBean.class);
        if (paramsBean != null && !StringUtil.isNullOrEmpty(paramsBean.getAboutUs())) {
            // Html.fromHtml renders tags and also passes plain text through, so either form of
            // aboutUs displays.
            tvAbout.setText(Html.fromHtml(paramsBean.getAboutUs()));
        }
    }
}
