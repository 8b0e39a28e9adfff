/*
 * Shows one help article in a full-width WebView under a title bar with a back button. onInitView
 * loads a fixed HTML head whose viewport and CSS stretch images and paragraphs to the page width,
 * and copies the title and content intent extras into fields. onCreate reads a serialized HelpBean
 * extra; when one is present, its title and content replace those fields, the title goes to the
 * bar, and the same head plus the article body is loaded into the WebView. onDestroy tears the
 * WebView down.
 */
package com.briretia.xf.ui.account.help;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.tencent.smtt.sdk.WebView;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

public class HelpDetailActivity extends BaseActivity {

	@BindView(R.id.top_title)
	MyTitleView topTitle;
	@BindView(R.id.web_view)
	WebView mWebView;

	private HelpBean bean;

	private String title = "";
	private String content = "";

	@Override
	protected void handleMsg(Message msg) {
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.common_activity_webview;
	}

	@Override
	protected void onInitView() {
		// Loads only the head with no body, so the view shows an empty page until the article HTML
		// is loaded.
		mWebView.loadDataWithBaseURL(null, "<head><meta name='viewport' content='width=device-width,"
				+ "initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
				+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
				+ "<meta charset='utf-8'>"
				+ "<meta name='apple-mobile-web-app-capable' content='yes'>"
				+ "<meta name='apple-touch-fullscreen' content='yes'>"
				+ "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
				+ "<meta name='format-detection' content='telephone=no'>"
				+ "<meta name='format-detection' content='address=no'>"
				+ "<style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;"
				+ "data-height:435;padding: 0px 0; width: 100%; height:auto;} "
				+ "p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style></head>",
				"text/html", "utf-8", null);
		// Either extra may be null; when a HelpBean extra is present, onCreate overwrites both
		// fields with the bean's values.
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");

		topTitle.setBgColor(2, this);
		topTitle.setLeftButtonVisibility(View.VISIBLE);
		topTitle.setLeftBackGround(R.drawable.back_black);
		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				hintKbTwo();
				finish();
			}
		});
		mWebView.setHorizontalScrollBarEnabled(false);//禁用水平滚动条
		mWebView.setVerticalScrollBarEnabled(false); //禁用垂直滚动条
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra gives null, and an extra of another type throws ClassCastException on
		// the cast; with null, the bar title is not set and the page keeps the head-only markup.
		this.bean = (HelpBean) getIntent().getSerializableExtra("bean");
		if (bean != null) {
			content = bean.getContent();
			title = bean.getTitle();
			topTitle.setTitle(title);
			// Appends the article HTML after the same head. For example, content "<p>Hi</p>"
			// yields head + "<p>Hi</p>", while null or empty content adds nothing and leaves only
			// the styles.
			mWebView.loadDataWithBaseURL(null,
					"<head><meta name='viewport' content='width=device-width,"
							+ "initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>"
							+ "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>"
							+ "<meta charset='utf-8'>"
							+ "<meta name='apple-mobile-web-app-capable' content='yes'>"
							+ "<meta name='apple-touch-fullscreen' content='yes'>"
							+ "<meta name='apple-mobile-web-app-status-bar-style' content='black'>"
							+ "<meta name='format-detection' content='telephone=no'>"
							+ "<meta name='format-detection' content='address=no'>"
							+ "<style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;"
							+ "data-height:435;padding: 0px 0; width: 100%; height:auto;} "
							+ "p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style></head>"
							+ (StringUtil.isNullOrEmpty(content) ? "" : content), "text/html", "utf-8", null);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches both clients and turns off JavaScript before destroy() so the page cannot call
		// back into this activity during teardown; nulling the field makes the null check skip all
		// of this if onDestroy runs again.
		if (mWebView != null) {
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearCache(true);
			mWebView.destroy();
			mWebView = null;
		}
	}
}
