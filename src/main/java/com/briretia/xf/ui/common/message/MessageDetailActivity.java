/*
 * Shows one message in a WebView. onCreate reads the id, url and name extras. With an id it posts
 * request 1067; when handleMsg gets the 4002 reply for that request, it parses the data into a
 * MessageInitiavtiveBean and renders it in setData. Without an id it shows the name as the title
 * and loads the url directly. onInitView first loads an empty styled page and sets up the title
 * bar, and onDestroy tears the WebView down.
 */
package com.briretia.xf.ui.common.message;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.tencent.smtt.sdk.WebView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.message.bean.MessageInitiavtiveBean;
import com.briretia.xf.utils.Urls;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;
    private String id;
    private String name;

    private MessageInitiavtiveBean bean;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Hides progress and shows msg.obj's text, when there is any, whatever request it
            // belongs to.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                // Only request code 1067, sent by getDetail, is handled; other codes in a 4002
                // reply are ignored.
                switch (msg.arg1) {
                    case 1067:
                        hideProgress();
                        bean = GsonUtil.getObject(result.getData(), MessageInitiavtiveBean.class);
                        setData();
                        break;
                }
                break;
        }
    }

    private void setData(){
        // A null bean leaves the title and page as onCreate and onInitView set them.
        if(bean == null){
            return;
        }
        topTitle.setTitle(bean.getName() != null ? bean.getName() : "");
        // Type 2 treats content as an address to navigate to; any other type treats it as an HTML
        // body fragment.
        if(bean.getType() == 2){
            mWebView.loadUrl(bean.getContent());
        }
        else {
            // The body is appended after a fixed head: a device-width viewport with zoom disabled,
            // plus CSS that zeroes margins and stretches images and paragraphs to full width. Null
            // or empty content yields the head alone, which is a blank page. No base URL is given.
            mWebView.loadDataWithBaseURL(null, "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                    "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                    "<meta charset='utf-8'>" +
                    "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                    "<meta name='apple-touch-fullscreen' content='yes'>" +
                    "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                    "<meta name='format-detection' content='telephone=no'>" +
                    "<meta name='format-detection' content='address=no'>" +
                    "<style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style>" +
                    "</head>" +
                    (StringUtil.isNullOrEmpty(bean.getContent()) ? "" : bean.getContent()), "text/html", "utf-8", null);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void onInitView() {

        // Loads the same head that setData uses but with no body, giving a blank styled page until
        // other content is loaded.
        mWebView.loadDataWithBaseURL(null, "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                "<meta charset='utf-8'>" +
                "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                "<meta name='apple-touch-fullscreen' content='yes'>" +
                "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<meta name='format-detection' content='address=no'>" +
                "<style type='text/css'>body{margin: 0px 0;padding: 0px 0;} " +
                "img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} " +
                "p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style>" +
                "</head>", "text/html", "utf-8", null);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        name = getIntent().getStringExtra("name");
        // The id route fetches title and content from the server; the fallback relies on both the
        // name and url extras.
        if(id != null){
            getDetail();
        }
        else {
            topTitle.setTitle(name);
            mWebView.loadUrl(url);
        }
    }

    /**
     * 详情数据
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Request and response codes are both 1067, which handleMsg matches in arg1; the reply is
        // delivered to handler.
        UserApi.postMethod(handler, mContext, 1067, 1067, map, Urls.MESSAGE_INITIAVTIVE, (BaseActivity) mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callbacks, turns off JavaScript and clears the cache, including disk files,
        // before destroy. The field is then nulled so nothing touches the destroyed view.
        if(mWebView != null){
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
