/*
 * Sets up the title bar with a back button that finishes the screen, then fills the shared
 * layout's second title and its body from a string resource. Nothing is fetched, so the text
 * changes only with a new build.
 */
package com.briretia.xf.ui.common;

import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

/**
 * Shows the privacy policy; RegisterProtoclActivity shares its layout.
 */
public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_two)
    TextView tvTitleTwo;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_privacy;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("隐私政策");
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        tvTitleTwo.setText("隐私政策");
        // The text comes from resources rather than a request, so it shows at once and needs no
        // network.
        tvContent.setText(R.string.privacy_policy);
    }
}
