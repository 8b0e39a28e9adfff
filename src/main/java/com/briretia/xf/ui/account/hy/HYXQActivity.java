/*
 * Shows one meeting's detail page. onInitView reads the meeting id from the launching intent and
 * posts a detail request; handleMsg parses the reply into data, and setData fills the banner,
 * texts, sign-up count and web content. The collect link sends a collect or uncollect request
 * chosen by isCollect, and the view changes state only when the matching reply reaches handleMsg.
 * The sign-up button hands the loaded bean to LJBMActivity. Server replies come back as Messages
 * on handler, told apart by what and arg1.
 */
package com.briretia.xf.ui.account.hy;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.banner.DataBean;
import com.melladex.base.widget.banner.ImageNetAdapter;
import com.melladex.base.widget.webview.GoogleWebview;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.HYXQBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会议详情
 */
public class HYXQActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    //轮播图
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_money)
    TextView tvMoney;//价格
    @BindView(R.id.tv_sold)
    TextView tvSold;//报名人数
    @BindView(R.id.tv_bm)
    TextView tvBm;//报名
    @BindView(R.id.tv_hydd)
    TextView tvHydd;//会议地点
    @BindView(R.id.tv_hynr)
    TextView tvHynr;//会议开始时间
    @BindView(R.id.tv_hykssj)
    TextView tvHykssj;//会议结束时间
    @BindView(R.id.tv_hysm)
    TextView tvHysm;//其他说明
    @BindView(R.id.iv_xh)
    ImageView ivXh;//收藏
    @BindView(R.id.tv_xh)
    TextView tvXh;//收藏
    @BindView(R.id.ll_xh)
    LinearLayout llXh;//收藏
    @BindView(R.id.good_web_view)
    GoogleWebview goodWebView;//底部内容

    /**
     * Set only by the 2120 reply in handleMsg and null before that; setData and the sign-up click
     * both read it.
     */
    HYXQBean data;

    /**
     * Meeting id from the intent extra "id". It is sent as "id" in the detail request, as "focus"
     * when collecting and as "focusIds" when uncollecting.
     */
    String id;
    /**
     * Starts at "0", is overwritten from the bean in setData, and is flipped by the 2133 and 2134
     * replies; onViewClicked reads it to pick the request.
     */
    String isCollect = "0";//是否收藏（1：是 0:否）

    /**
     * Splits the images field on semicolons and makes one banner entry per part. For example,
     * "a.jpg;b.jpg" gives two DataBean items, each built with type 1, which reach the banner
     * through a new ImageNetAdapter.
     */
    private void setLunBoData() {
        List<String> lunBoData = Arrays.asList(data.getImages().split(";"));
        List<DataBean> mDatas = new ArrayList<>();
        if (lunBoData == null || lunBoData.size() <= 0) {
            return;
        }
        for (int i = 0; i < lunBoData.size(); i++) {
            DataBean dataBean = new DataBean(lunBoData.get(i), 1);
            mDatas.add(dataBean);
        }
        //轮播图
        banner.setAdapter(new ImageNetAdapter(mContext, mDatas));
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                @SuppressWarnings("unchecked")
                NewsResponse<String> response = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    //详情
                    case 2120:
                        // The detail body is JSON text parsed into HYXQBean; setData reads data,
                        // so the parse must come first.
                        data = JSON.parseObject(response.getData(), HYXQBean.class);
                        setData();
                        break;
                    //收藏
                    case 2133:
                        // Label, icon and isCollect change together, so the next tap on the
                        // collect link sends the uncollect request.
                        tvXh.setText("已收藏");
                        ivXh.setImageResource(R.mipmap.icon_hy_scs);
                        isCollect = "1";
                        break;
                    //取消收藏
                    case 2134:
                        // Back to the uncollected look; the next tap sends the collect request
                        // again.
                        tvXh.setText("收藏");
                        ivXh.setImageResource(R.mipmap.icon_hy_sc);
                        isCollect = "0";
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
        }
    }

    /**
     * Draws every part of the loaded bean. It runs only after data is parsed, and it calls
     * setLunBoData first, which reads data.getImages().
     */
    private void setData() {
        setLunBoData();
        // Label and icon treat "0" as not collected and any other value as collected.
        isCollect = data.getIsCollect();
        //收藏
        tvXh.setText(data.getIsCollect().equals("0") ? "收藏" : "已收藏");
        ivXh.setImageResource(data.getIsCollect().equals("0") ? R.mipmap.icon_hy_sc : R.mipmap.icon_hy_scs);
        tvTitle.setText(data.getTitle());
        tvMoney.setText(data.getPrice());
        // str1 marks where the number ends. For number 12, str1 "已有12" is 4 chars and str2
        // "已有12人报名" is 7, so chars 0–2 are grey, 2–4 pink and 4–7 grey, which colours only the
        // count.
        String str1 = "已有" + data.getNumber();
        String str2 = "已有" + data.getNumber() + "人报名";
        SpannableString spannableString = new SpannableString(str2);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#999999"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#F3286D"));
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(Color.parseColor("#999999"));
        spannableString.setSpan(foregroundColorSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 2, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan3, str1.length(), str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSold.setText(spannableString);
        //会议信息
        tvHydd.setText("会议地点：" + data.getAddress());
        tvHynr.setText("会议开始时间：" + data.getStartTime());
        tvHykssj.setText("会议结束时间：" + data.getEndTime());
        tvHysm.setText("其他说明：" + data.getExplains());
        //h5
        goodWebView.loadDataWithBaseURL(null, "<head>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                "<meta charset='utf-8'>" +
                "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                "<meta name='apple-touch-fullscreen' content='yes'>" +
                "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<meta name='format-detection' content='address=no'>" +
                "<style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style>" +
                "</head>" + (!StringUtil.isNullOrEmpty(data.getContent()) ? data.getContent() : ""), "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hyxq;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("详情");
        topTitle.setLeftBackGround(R.mipmap.icon_hy_fanhui);
        topTitle.setRightBackGround(R.mipmap.icon_hy_fs);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                sharePopBottom();
            }
        });
        topTitle.setBgColor(5, this);
        // The id must be read before getData below, which sends it.
        id = getIntent().getStringExtra("id");
        // Loads only the head and style, so the web view is set up before the detail reply
        // arrives; setData later replaces it with the content.
        goodWebView.loadDataWithBaseURL(null, "<head>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/>" +
                "<meta http-equiv='content-type' content='text/html; charset=UTF-8'>" +
                "<meta charset='utf-8'>" +
                "<meta name='apple-mobile-web-app-capable' content='yes'>" +
                "<meta name='apple-touch-fullscreen' content='yes'>" +
                "<meta name='apple-mobile-web-app-status-bar-style' content='black'>" +
                "<meta name='format-detection' content='telephone=no'>" +
                "<meta name='format-detection' content='address=no'>" +
                "<style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style>" +
                "</head>", "text/html", "utf-8", null);
        getData();
    }

    /**
     * Requests the meeting detail. userId is added only for a logged-in user, and the reply
     * arrives in handleMsg with arg1 2120.
     */
    private void getData() {
        Map<String, Object> model = new HashMap<>();
        if (UserUtil.isLogin()) {
            model.put("userId", UserUtil.getUserId());
        }
        model.put("id", id);
        UserApi.postMethod(handler, mContext, 2120, 2120, model, Urls.HY_XQ, (BaseActivity) mContext);
    }

    //收藏
    private void sc() {
        Map<String, Object> model = new HashMap<>();
        if (UserUtil.isLogin()) {
            model.put("userId", UserUtil.getUserId());
        }
        // The collect request names the meeting under "focus", while sc_qx uses "focusIds"; both
        // send type "4".
        model.put("focus", id);
        model.put("type", "4");
        UserApi.postMethod(handler, mContext, 2133, 2133, model, Urls.SC, (BaseActivity) mContext);

    }

    //取消收藏
    private void sc_qx() {
        Map<String, Object> model = new HashMap<>();
        if (UserUtil.isLogin()) {
            model.put("userId", UserUtil.getUserId());
        }
        model.put("focusIds", id);
        model.put("type", "4");
        UserApi.postMethod(handler, mContext, 2134, 2134, model, Urls.SC_QX, (BaseActivity) mContext);
    }


    /**
     * 分享
     */
    private void sharePopBottom() {

    }


    @OnClick({R.id.ll_xh, R.id.tv_bm})
    public void onViewClicked(View view) {
        HashMap<String, Object> maps = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_xh:
                if (isCollect.equals("0")) {
                    sc();
                } else {
                    sc_qx();
                }
                break;
            case R.id.tv_bm:
                maps.put("bean", data);
                UiManager.switcher(mContext, maps, LJBMActivity.class);
                break;
        }
    }

}
