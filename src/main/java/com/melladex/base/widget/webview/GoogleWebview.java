package com.melladex.base.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView for HTML detail content set with loadDataWithBaseURL: UTF-8 text, images loaded, no
 * scroll bars, and the page fitted to the view width.
 */
public class GoogleWebview extends WebView {

    public GoogleWebview(Context context) {
        super(context);
        init();
    }

    public GoogleWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GoogleWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }
}
