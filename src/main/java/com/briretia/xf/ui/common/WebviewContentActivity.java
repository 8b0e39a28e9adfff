/*
 * Sets up the title bar from the "title" extra, makes its left button close the screen, and only
 * then calls load(), which writes the "content" extra into the web view as UTF-8 HTML. Subclasses
 * replace load() to fill the same view another way and keep this setup and order.
 */
package com.briretia.xf.ui.common;

import com.tencent.smtt.sdk.WebView;

import butterknife.BindView;

import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

/**
 * Shows HTML content under a title: extras "title" and "content".
 */
public class WebviewContentActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.web_view)
    WebView webview;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle(getIntent().getStringExtra("title"));
        topTitle.setBgColor(2, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // load() runs last, after the title bar is ready; it is the one step a subclass overrides.
        load();
    }

    protected void load() {
        String content = getIntent().getStringExtra("content");
        // A missing "content" extra gives an empty page instead of passing null; with no base URL,
        // relative links in the content have nothing to resolve against.
        webview.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "utf-8", null);
    }
}
