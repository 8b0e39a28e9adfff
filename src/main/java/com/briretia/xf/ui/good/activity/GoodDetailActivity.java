/*
 * Shows one product's detail screen. It requests the detail for the intent's "id", and when the
 * reply arrives it fills the banner, prices, shop block, comment categories and favorite state. It
 * then loads the HTML body into the web view and requests a short comment preview and the first
 * page of recommendations. Every request goes through UserApi.postMethod with a numeric code;
 * replies come back to handleMsg as what 4002 with that code in arg1, or as 4001 on failure, and
 * each branch updates the shared lists and adapters. A single reused spec dialog reports choices
 * back through the two listener interfaces, and EventBus events refresh the cart badge or reload
 * everything after login.
 */
package com.briretia.xf.ui.good.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.Glides;
import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.CustomRoundAngleImageView;
import com.melladex.base.widget.banner.DataBean;
import com.melladex.base.widget.banner.MultipleTypesAdapter;
import com.melladex.base.widget.banner.NumIndicator;
import com.melladex.base.widget.banner.viewholder.VideoHolder;
import com.melladex.base.widget.webview.GoogleWebview;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.event.RefreshCartNumEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.ui.ShopCartActivity;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.login.event.LoginEvent;
import com.briretia.xf.ui.common.pop.share.SharePopWindow;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.adapter.GoodCommendAdapter;
import com.briretia.xf.ui.good.adapter.GoodCommendCateAdapter;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.GoodCommentBean;
import com.briretia.xf.ui.good.bean.GoodCommentCateBean;
import com.briretia.xf.ui.good.bean.GoodStandUsableBean;
import com.briretia.xf.ui.good.bean.PosterBean;
import com.briretia.xf.ui.good.pop.DownloadWindow;
import com.briretia.xf.ui.good.pop.GoodCouponWindow;
import com.briretia.xf.ui.good.pop.PosterPop;
import com.briretia.xf.ui.good.pop.property.PropertyBean;
import com.briretia.xf.ui.good.popwindow.GoodStandDialgoFragment;
import com.briretia.xf.ui.shop.bean.ShopBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both callbacks of GoodStandDialgoFragment so the dialog can hand back the chosen spec
 * and quantity, and can ask for the cart badge to be redrawn after it changes the cart.
 */
public class GoodDetailActivity extends BaseActivity implements GoodStandDialgoFragment.GoodStandListen, GoodStandDialgoFragment.OnGoodCartListen {

    /**
     * 商品详情网页的头部
     */
    private static final String sHead = "<head><meta name='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no'/><meta http-equiv='content-type' content='text/html; charset=UTF-8'><meta charset='utf-8'><meta name='apple-mobile-web-app-capable' content='yes'><meta name='apple-touch-fullscreen' content='yes'><meta name='apple-mobile-web-app-status-bar-style' content='black'><meta name='format-detection' content='telephone=no'><meta name='format-detection' content='address=no'><style type='text/css'>body{margin: 0px 0;padding: 0px 0;} img{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%; height:auto;} p{display: block;margin: 0px 0;data-height:435;padding: 0px 0; width: 100%;}</style></head>";

    @BindView(R.id.good_back_btn)
    RelativeLayout goodBackBtn;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_web_view)
    GoogleWebview goodWebView;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_xgtj)
    LinearLayout llXgtj;
    @BindView(R.id.recly_view_commend_cate)
    RecyclerView reclyViewCommendCate;
    @BindView(R.id.recommend_bot_recycle)
    RecyclerView recommendBotRecycle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.view_top_status)
    View viewTopStatus;
    @BindView(R.id.iv_shop_icon)
    CustomRoundAngleImageView ivShopIcon;
    @BindView(R.id.tv_shop_title)
    TextView tvShopTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_images)
    RelativeLayout rlImages;
    @BindView(R.id.recly_view_commend_content)
    RecyclerView reclyViewCommendContent;
    @BindView(R.id.tv_to_shop)
    TextView tvToShop;
    @BindView(R.id.tv_pv)
    TextView tvPv;
    @BindView(R.id.tv_sold)
    TextView tvSold;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_commend_num)
    TextView tvCommendNum;
    @BindView(R.id.tv_score_good)
    TextView tvScoreGood;
    @BindView(R.id.tv_score_service)
    TextView tvScoreService;
    @BindView(R.id.tv_score_ship)
    TextView tvScoreShip;
    @BindView(R.id.tv_commend_percent)
    TextView tvCommendPercent;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.ll_commend_jinru)
    LinearLayout llCommendJinru;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_num)
    TextView tvCartNum;
    @BindView(R.id.rl_cart)
    RelativeLayout rlCart;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.ll_commend)
    LinearLayout llCommend;

    @BindView(R.id.ll_bottom_all)
    LinearLayout llBottomAll;
    @BindView(R.id.ll_commend_more)
    LinearLayout llCommendMore;
    @BindView(R.id.collect_iv)
    ImageView collectIv;
    @BindView(R.id.collect_tv)
    TextView collectTv;
    @BindView(R.id.collect_ll)
    LinearLayout collectLl;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;
    @BindView(R.id.ll_cart)
    LinearLayout llCart;

    @BindView(R.id.fl_shop)
    FrameLayout flShop;
    @BindView(R.id.share_rl)
    LinearLayout shareRl;
    private String goodId;
    /**
     * Null until the first 1378 reply parses; most click handlers and showSelectStand return early
     * while it is null, and setGoodView dereferences it freely once set.
     */
    private GoodBean mBean;
    private GoodCommendAdapter goodCommendAdapter;
    private GoodCommendCateAdapter goodCommendCateAdapter;
    private ParamsBean paramsBean;
    /**
     * Set by a tap on the poster button so the 1376 reply opens the poster popup; cleared after
     * showing, so a poster fetched for any other reason is stored without being displayed.
     */
    private boolean isShowDailog;


    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before getDetail because that request, and the comment, recommendation and poster
        // requests, all send this id.
        goodId = getIntent().getStringExtra("id");
        getDetail();
        pageIndex = 1;
        // When the status bar font colour can be changed, a placeholder view the height of the
        // status bar pushes content below it; otherwise the placeholder is hidden and
        // StatusBarUtil.setStatusShow handles the bar instead.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            viewTopStatus.setVisibility(View.VISIBLE);
            viewTopStatus.getLayoutParams().height = getStatusBarHeight();
            viewTopStatus.setLayoutParams(viewTopStatus.getLayoutParams());
        } else {
            viewTopStatus.setVisibility(View.GONE);
            StatusBarUtil.setStatusShow(this);
        }
        // Created here, before any click can arrive, so showSelectStand finds a non-null fragment
        // and both callbacks are already wired.
        setStandDialog();
        setCartData();
        // Stays visible until a reply branch calls hideProgress; with paramsBean unset that is the
        // comment or recommendation reply triggered by setGoodView, not the detail reply itself.
        this.showProgress("");

        // rb_1 shows the HTML detail and hides the comment block; any other checked id does the
        // reverse, so exactly one of the two is visible.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    goodWebView.setVisibility(View.VISIBLE);

                    llCommend.setVisibility(View.GONE);
                } else {
                    goodWebView.setVisibility(View.GONE);
                    llCommend.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCartNumEvent event) {
        setCartData();
    }

    /**
     * Writes the stored cart count into the badge and hides it when the count is zero or less,
     * e.g. 3 shows "3", 0 hides it.
     */
    private void setCartData() {
        tvCartNum.setText(UserUtil.getCartNum() + "");
        if (UserUtil.getCartNum() > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
        } else {
            tvCartNum.setVisibility(View.GONE);
        }
    }

    /**
     * One fragment instance serves every add-to-cart and buy tap; showSelectStand replaces its
     * arguments before each show.
     */
    private void setStandDialog() {
        goodStandDialogFragment = new GoodStandDialgoFragment();
        goodStandDialogFragment.setOnGoodStandListen(this);
        goodStandDialogFragment.setOnGoodCartListen(this);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        setRecycle();
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Makes the banner square: a 1080 px wide display gives a 1080 px tall banner.
        layoutParams.height = displayWidth;
        banner.setLayoutParams(layoutParams);
        goodWebView.loadDataWithBaseURL(null, sHead, "text/html", "utf-8", null);
        // Repeated here as well as in onCreate so the badge reflects the count as soon as the
        // views exist.
        setCartData();
    }

    /**
     * Page number for recommendation requests; load-more increments it before each request and a
     * login resets it to 1.
     */
    int pageIndex = 1;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001://请求失败
                hideProgress();
                // A failure may carry no text, so a message is shown only when obj is present.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Re-enables the favorite button, which collect_ll disables while its request is
                // in flight.
                collectLl.setClickable(true);
                break;
            case 4002://请求完成
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1101://商品评论列表
                        hideProgress();
                        List<GoodCommentBean> commentBeanList1 = GsonUtil.GsonToList(result.getData(), GoodCommentBean.class);
                        // Replaced rather than appended because getCommend always fetches page 1
                        // with two items, so each reply is the full preview.
                        commentBeanList.clear();
                        if (commentBeanList1 != null && commentBeanList1.size() > 0) {
                            commentBeanList.addAll(commentBeanList1);
                        }
                        goodCommendAdapter.notifyDataSetChanged();
                        if (result.getPage() != null) {
                            // The header shows the server's total comment count rather than the
                            // two items shown, e.g. a total of 37 renders 37 in the parentheses.
                            tvCommendNum.setText("商品评价(" + result.getPage().getTotalCount() + ")");
                        }
                        break;
                    case 1372://底部推荐商品
                        hideProgress();
                        // Both finish calls stop any running spinner; only load-more is enabled,
                        // and refresh stays disabled.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<GoodBean> goodBeans = JSON.parseArray(result.getData(), GoodBean.class);
                        if (goodBeans != null && goodBeans.size() > 0) {
                            // Appended because each reply carries the next page; the list is
                            // emptied only by a login reload.
                            botRecommendList.addAll(goodBeans);
                        }
                        mBotRecommendAdapter.notifyDataSetChanged();
                        // Load-more turns off only when page info is present and says there is no
                        // next page; a reply without page info leaves it on.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                        break;
                    case 1378://商品详情
                        if (paramsBean != null && mBean != null) {
                            hideProgress();
                        }

                        // The local variable shadows the class name, so the fully qualified name
                        // is needed for the class literal.
                        GoodBean GoodBean = GsonUtil.getObject(result.getData(), com.briretia.xf.ui.good.bean.GoodBean.class);
                        // An unparseable reply leaves the previous bean and views as they were.
                        if (null != GoodBean) {
                            this.mBean = GoodBean;
                            setGoodView();
                        }
                        break;
                    case 1370://添加 购物车成功
                        // The bounds check guards against a position that no longer fits the list,
                        // e.g. after a login reload cleared it; resetting to -1 keeps a later
                        // reply from marking a stale item.
                        if (addPosition > -1 && addPosition < botRecommendList.size()) {
                            botRecommendList.get(addPosition).setIsCart(1);
                            mBotRecommendAdapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;
                    case 1376://生成海报
                        hideProgress();
                        PosterBean postBean = GsonUtil.getObject(result.getData(), PosterBean.class);
                        // The URL is always stored; the popup opens only if the fetch came from a
                        // poster tap.
                        posterImageUrl = postBean.getPosterImageUrl();
                        if (isShowDailog) {
                            showPoster();
                            isShowDailog = false;
                        }
                        break;
                    case 2133://收藏
                        showMessage("收藏成功");
                        // Flipping isCollect to 1 makes the next tap on collect_ll send the cancel
                        // request instead.
                        mBean.setIsCollect(1);
                        collectIv.setImageDrawable(getResources().getDrawable(R.mipmap.good_collect));
                        collectTv.setText("已收藏");
                        collectLl.setClickable(true);
                        break;
                    case 2134://取消收藏
                        showMessage("取消收藏成功");
                        // Flipping isCollect to 0 makes the next tap on collect_ll send the
                        // favorite request again.
                        mBean.setIsCollect(0);
                        collectIv.setImageDrawable(getResources().getDrawable(R.mipmap.good_collect_no));
                        collectTv.setText("收藏");
                        collectLl.setClickable(true);
                        break;
                }
                break;
        }
    }

    /**
     * Runs on every detail reply, including the one after login, so each reply also re-requests
     * the comment preview and the current recommendation page; it expects a non-null type, since
     * equals is called on it.
     */
    private void setGoodView() {
        if (mBean == null) return;
        // Only type "1" shows the related-recommendation block; the same type test picks the
        // favorite type in sc and sc_qx.
        llXgtj.setVisibility(mBean.getType().equals("1") ? View.VISIBLE : View.GONE);
        // Title and icon are kept for the share actions, which read these fields.
        mShareTitle = mBean.getTitle();
        sharaImg = mBean.getIcon();
        setShopDetail();
        setLunBoData();
        goodName.setText(StringUtil.isNullOrEmpty(mBean.getTitle()) ? "" : mBean.getTitle());
        tvPv.setText(mBean.getPvValue() + "PV");
        tvSold.setText("已售" + mBean.getSold() + "件");
        tvMoney.setText(StringUtil.formatDouble(mBean.getMarketMoney()));
        tvOldMoney.setText(StringUtil.formatDouble(mBean.getMemberMoney()));
        // Slots 1 to 4 are overwritten by index with the counts from the bean, while slot 0,
        // "all", keeps its count of 0; this relies on setRecycleCommend having added all five
        // entries first.
        if (commentBeanList != null && goodCommendAdapter != null) {
            commentCateBeanList.set(1, new GoodCommentCateBean(1, "有图", mBean != null ? mBean.getImageCommentCount() : 0));
            commentCateBeanList.set(2, new GoodCommentCateBean(2, "好评", mBean != null ? mBean.getGoodCommengtCount() : 0));
            commentCateBeanList.set(3, new GoodCommentCateBean(3, "中评", mBean != null ? mBean.getMiddleCommengtCount() : 0));
            commentCateBeanList.set(4, new GoodCommentCateBean(4, "差评", mBean != null ? mBean.getErrorCommengtCount() : 0));
            goodCommendCateAdapter.notifyDataSetChanged();
        }
        tvCommendPercent.setText((StringUtil.isNullOrEmpty(mBean.getFavorableRate() + "") ? "100%的人觉得超赞" : StringUtil.double2String(mBean.getFavorableRate(), 2) + "%" + "的人觉得超赞"));
        // Only 0 and 1 change the icon and label; any other value leaves whatever was shown
        // before.
        switch (mBean.getIsCollect()) {
            case 0:
                collectIv.setImageDrawable(getResources().getDrawable(R.mipmap.good_collect_no));
                collectTv.setText("收藏");
                break;
            case 1:
                collectIv.setImageDrawable(getResources().getDrawable(R.mipmap.good_collect));
                collectTv.setText("已收藏");
                break;
        }
        // A missing body still loads the head alone, so an earlier page is replaced rather than
        // kept.
        goodWebView.loadDataWithBaseURL(null, sHead + (StringUtil.isNullOrEmpty(mBean.getContent()) ? "" : mBean.getContent()), "text/html", "utf-8", null);
        getCommend();
        getGoodRecommend();
    }

    private void setShopDetail() {
        // Products without a shop leave the shop block at its layout defaults.
        ShopBean shopBean = mBean.getShop();
        if (shopBean == null) return;
        Glides.getInstance().load(mContext, shopBean.getLogo(), ivShopIcon, R.drawable.default_1_1);
        tvShopTitle.setText(StringUtil.isNullOrEmpty(shopBean.getName()) ? "" : shopBean.getName());
        // Scores are shown through string concatenation, so they appear exactly as the bean
        // formats them.
        tvScoreGood.setText(shopBean.getGoodScore() + "");
        tvScoreService.setText(shopBean.getServiceScore() + "");
        tvScoreShip.setText(shopBean.getLogisticsScore() + "");
    }

    /**
     * -1 means no add-to-cart reply is pending; otherwise it is the index in botRecommendList to
     * mark when the 1370 reply arrives.
     */
    private int addPosition = -1;

    /**
     * Always adds a quantity of 1 for the current user and records the tapped row so the success
     * branch can flip that item's cart flag.
     */
    private void addCart(String goodId, int position) {
        addPosition = position;
        HashMap map = new HashMap<>();
        map.put("goodId", goodId);
        map.put("userId", UserUtil.getUserId());
        map.put("num", 1);
        UserApi.postMethod(handler, mContext, 1370,
                1376, map, Urls.ALTERCART,
                (BaseActivity) mContext);
    }


    /**
     * Shared by the grid adapter and handleMsg: replies append to it, item taps index into it, and
     * a login reload clears it.
     */
    private List<GoodBean> botRecommendList = new ArrayList<>();
    private GoodListAdapter mBotRecommendAdapter;
    private void setRecycleGoodBottom() {
        // Pull-to-refresh stays off throughout; load-more starts off and is switched on by the
        // first recommendation reply unless that reply reports no next page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getGoodRecommend();
            }
        });
        mBotRecommendAdapter = new GoodListAdapter(mContext, botRecommendList);
        // Recommendations are laid out in two columns.
        recommendBotRecycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        recommendBotRecycle.setAdapter(mBotRecommendAdapter);
        mBotRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another instance of this same screen for the tapped item, passing its id
                // as the "id" extra read in onCreate.
                Map map = new HashMap();
                map.put("id", botRecommendList.get(position).getId() + "");
                UiManager.switcher(mContext, map, GoodDetailActivity.class);
            }
        });
        mBotRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add:
                        // Only items not yet in the cart react; a logged-out user is sent to login
                        // and nothing is added.
                        if (botRecommendList.get(position).getIsCart() == 0) {
                            if (!UserUtil.isLogin()) {
                                UserUtil.loginOperate(mContext);
                                return;
                            }
                            addCart(botRecommendList.get(position).getId() + "", position);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Builds five fixed comment categories at indices 0 to 4 (all, with images, good, middle,
     * bad); the tapped index is passed to GoodCommendActivity as its "position".
     */
    private void setRecycleCommend() {
        //商品评价类型
        goodCommendCateAdapter = new GoodCommendCateAdapter(mContext, commentCateBeanList);
        reclyViewCommendCate.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        reclyViewCommendCate.setAdapter(goodCommendCateAdapter);
        goodCommendCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mBean == null) return;
                Map map = new HashMap<>();
                map.put("bean", mBean);
                map.put("position", position);
                map.put("id", goodId);
                UiManager.switcher(mContext, map, GoodCommendActivity.class);

            }
        });
        // At this point mBean is usually still null, so each count starts at 0 until setGoodView
        // replaces slots 1 to 4.
        commentCateBeanList.add(new GoodCommentCateBean(0, "全部", 0));
        commentCateBeanList.add(new GoodCommentCateBean(1, "有图", mBean != null ? mBean.getImageCommentCount() : 0));
        commentCateBeanList.add(new GoodCommentCateBean(2, "好评", mBean != null ? mBean.getGoodCommengtCount() : 0));
        commentCateBeanList.add(new GoodCommentCateBean(3, "中评", mBean != null ? mBean.getMiddleCommengtCount() : 0));
        commentCateBeanList.add(new GoodCommentCateBean(4, "差评", mBean != null ? mBean.getErrorCommengtCount() : 0));
        goodCommendCateAdapter.notifyDataSetChanged();

        //商品评价内容
        goodCommendAdapter = new GoodCommendAdapter(mContext, commentBeanList);
        reclyViewCommendContent.setLayoutManager(new LinearLayoutManager(mContext));
        reclyViewCommendContent.setAdapter(goodCommendAdapter);
    }

    private void setRecycle() {
        setRecycleGoodBottom();
        setRecycleCommend();
    }

    List<PropertyBean> listActivity = new ArrayList<>();//活动属性

    /**
     * Cached from the banner's video holder the first time stopVideo finds one; the lifecycle
     * methods pause, resume or detach it only after that.
     */
    StandardGSYVideoPlayer player;


    /**
     * Images arrive as one string split on ";", e.g. "a.jpg;b.jpg" gives two image pages; when a
     * video URL exists it is inserted first as type 2 with firstImage as its cover, so the video
     * is always page 0.
     */
    private void setLunBoData() {
        List<String> list = Arrays.asList(mBean.getImages().split(";"));
        List<DataBean> adList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            if (!StringUtil.isNullOrEmpty(mBean.getVideoUrl())) {
                DataBean dataBean = new DataBean(mBean.getVideoUrl(), 2);
                dataBean.firstImage = mBean.getFirstImage();
                adList.add(dataBean);
            }
            for (int i = 0; i < list.size(); i++) {
                adList.add(new DataBean(list.get(i), 1));
            }
            // Auto-loop is off so the video page is not scrolled away on its own, and the
            // indicator shows the page number.
            banner.addBannerLifecycleObserver(this)
                    .setAdapter(new MultipleTypesAdapter(this, adList))
                    .setIndicator(new NumIndicator(this))
                    .isAutoLoop(false)
                    .setIndicatorGravity(2)
                    .addOnPageChangeListener(new OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            stopVideo(position);
                        }

                        @Override
                        public void onPageSelected(int position) {
                            stopVideo(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
        }
    }

    /**
     * Marks the product as a favorite; the user id is sent only when logged in, and type is "1"
     * for type-"1" products and "3" for all others.
     */
    private void sc() {
        HashMap map = new HashMap<>();
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("focus", mBean.getId());
        map.put("type", mBean.getType().equals("1") ? "1" : "3");
        UserApi.postMethod(handler, mContext, 2133,
                2133, map, Urls.SC,
                (BaseActivity) mContext);
    }

    /**
     * Removes the favorite with the same type rule as sc, but sends the id under "focusIds".
     */
    private void sc_qx() {
        HashMap map = new HashMap<>();
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("focusIds", mBean.getId());
        map.put("type", mBean.getType().equals("1") ? "1" : "3");
        UserApi.postMethod(handler, mContext, 2134,
                2134, map, Urls.SC_QX,
                (BaseActivity) mContext);
    }

    String posterImageUrl;

    /**
     * Sends the user id only when logged in, which is why a LoginEvent requests the detail again.
     */
    private void getDetail() {
        HashMap map = new HashMap();
        map.put("id", goodId);
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }

        UserApi.postMethod(handler, mContext, 1378,
                1378, map, Urls.GOOD_LOOK,
                (BaseActivity) mContext);
    }

    /**
     * Requests the first six goods for this product and type under code 1190; mBean must already
     * be set because its type is sent.
     */
    private void getGoodList() {
        HashMap map = new HashMap();
        map.put("pageIndex", 1);
        map.put("pageSize", 6);
        map.put("id", goodId);
        map.put("type", mBean.getType());
        UserApi.postMethod(handler, mContext, 1190,
                1190, map, Urls.GOOD_LIST,
                (BaseActivity) mContext);
    }

    /**
     * Sends the current pageIndex without a page size, so the server decides the page length;
     * mBean must be set because its type is sent.
     */
    private void getGoodRecommend() {
        HashMap map = new HashMap();
        map.put("pageIndex", pageIndex);
        map.put("id", goodId);
        map.put("type", mBean.getType());
        UserApi.postMethod(handler, mContext, 1372,
                1372, map, Urls.GOOD_LIST,
                (BaseActivity) mContext);
    }

    private List<GoodCommentBean> commentBeanList = new ArrayList<>();//商品评价列表
    /**
     * Always holds the five category entries once setRecycleCommend has run, which setGoodView's
     * set(1..4) depends on.
     */
    private List<GoodCommentCateBean> commentCateBeanList = new ArrayList<>();//商品评价种类列表

    /**
     * Fetches only the first two comments as a preview; the full list is reached through
     * GoodCommendActivity.
     */
    private void getCommend() {
        HashMap map = new HashMap();
        map.put("itemId", goodId);
        map.put("pageIndex", 1);
        map.put("pageSize", 2);
        UserApi.postMethod(handler, mContext, 1101,
                1101, map, Urls.GOOD_COMMEND_LIST,
                (BaseActivity) mContext);
    }

    /**
     * Looks up the banner adapter's current view holder until a video holder is found, then caches
     * its player; any page other than 0 pauses it, because setLunBoData places the video at index
     * 0. Both scroll and select events call this, so a pause may be sent repeatedly while
     * dragging.
     */
    private void stopVideo(int position) {
        if (player == null) {
            RecyclerView.ViewHolder viewHolder = banner.getAdapter().getViewHolder();
            if (viewHolder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) viewHolder;
                player = videoHolder.player;
                if (position != 0) {
                    player.onVideoPause();
                }
            }
        } else {
            if (position != 0) {
                player.onVideoPause();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only a player already cached by stopVideo; a video never scrolled past is not
        // reached here.
        if (player != null) {
            player.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by GSYVideoManager, not just this screen's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // Drops the player's callbacks before the activity finishes, so none fire into the
            // closing screen.
            player.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    /**
     * Last spec and quantity reported by the dialog; passed back in its arguments so it reopens
     * with that choice. selectNum is 0 until the first report.
     */
    GoodStandUsableBean selectStand;
    int selectNum;

    /**
     * 选择属性弹框
     */
    GoodStandDialgoFragment goodStandDialogFragment;

    /**
     * operateType is 1 for add-to-cart and 2 for buy, as chosen by the two click cases; the bean,
     * previous choice and quantity travel as arguments.
     */
    private void showSelectStand(int operateType) {
        if (goodStandDialogFragment == null || mBean == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodBean", mBean);
        bundle.putInt("selectNum", selectNum);
        bundle.putSerializable("selectBean", selectStand);
        bundle.putInt("operateType", operateType);
        goodStandDialogFragment.setArguments(bundle);
        goodStandDialogFragment.show(getSupportFragmentManager(), "goodStand");
    }

    /**
     * Shows progress, which the 1376 reply branch hides before storing the poster URL.
     */
    private void posterGene() {
        this.showProgress("");
        HashMap map = new HashMap<>();
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("goodId", goodId);
        UserApi.postMethod(handler, mContext, 1376,
                1378, map, Urls.POSTER_GENE,
                (BaseActivity) mContext);
    }

    /**
     * Pairs two popups so dismissing either one dismisses the other; the save action writes the
     * poster image view to a file named from the current millisecond time plus "userId" plus the
     * user id and ".jpg".
     */
    private void showPoster() {
        DownloadWindow sharePopWindow = new DownloadWindow(mContext, 2, posterImageUrl);
        PosterPop posterPop = new PosterPop(mContext, posterImageUrl);
        posterPop.setDissmissListen(new PosterPop.OnDissmissListen() {
            @Override
            public void dissmiss() {
                sharePopWindow.dismiss();
            }
        });
        sharePopWindow.setDissmissListen(new DownloadWindow.OnDissmissListen() {
            @Override
            public void dissmiss() {
                posterPop.dismiss();
            }
        });
        sharePopWindow.setOperateListen(new DownloadWindow.OnOperateListen() {
            @Override
            public void operate() {

            }

            @Override
            public void saveView() {
                saveBitmapFile(posterPop.getIv_poster(), new Date().getTime() + "userId" + UserUtil.getUserId() + ".jpg");
            }
        });
        // The poster popup is shown first with a top slide-in, then the download bar without its
        // own shadow layer.
        new XPopup.Builder(mContext).popupAnimation(PopupAnimation.TranslateAlphaFromTop).asCustom(posterPop).show();
        new XPopup.Builder(mContext).hasShadowBg(false).asCustom(sharePopWindow).show();
    }

    /**
     * Bound to the view ids in the annotation; each case below branches on the clicked view's id,
     * and most check login first and then that the detail has loaded.
     */
    @OnClick({2131231112, 2131231781, 2131230937, 2131231090, 2131231348, 2131231349, 2131231377, 2131231387,
            2131231420, 2131231343, 2131231895, 2131231922, R.id.tv_poster, R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.good_back_btn:
                finish();
                break;
            case R.id.ll_share:
            // The two share entries open the same popup.
            case R.id.share_rl:
                sharePopBottom();
                break;
            case R.id.tv_coupon:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                if (mBean == null || mBean.getCoupons() == null) return;
                new XPopup.Builder(mContext).asCustom(new GoodCouponWindow(mContext, 1, mBean.getCoupons())).show();
                break;
            case R.id.tv_poster:
                isShowDailog = true;
                posterGene();
                break;
            case R.id.ll_invite_user:
                // Needs both paramsBean and the bean; the shared link is shareTargetUrl plus the
                // product-detail path with the product id as productId.
                if (paramsBean == null) return;
                if (mBean == null) return;
                UMImage umImage = new UMImage(mContext, sharaImg);
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(new UMWeb(shareTargetUrl + "/pages/product-detail/product-detail?" + "productId=" + mBean.getId(), mShareTitle, mShareContent, umImage))
                        .setCallback(umShareListener).share();
                break;
            case R.id.ll_commend_jinru:
            // Both entries open the comment list at category 0, the "all" tab.
            case R.id.ll_commend_more:
                if (mBean == null) return;
                Map<String, Object> map = new HashMap<>();
                map.put("bean", mBean);
                map.put("position", 0);
                map.put("id", goodId);
                UiManager.switcher(mContext, map, GoodCommendActivity.class);
                break;

            case R.id.ll_kefu:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                // The chat needs the shop's name, chat id and logo, so it returns when the shop is
                // missing.
                if (mBean == null || mBean.getShop() == null) return;
                UserUtil.onlineList(mContext, mBean.getShop().getName(), mBean.getShop().getEasemobId(), mBean.getShop().getLogo());
                break;
            case R.id.tv_add_cart:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                if (mBean == null) return;
                showSelectStand(1);
                break;
            case R.id.tv_buy:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                if (mBean == null) return;
                showSelectStand(2);
                break;
            case R.id.ll_cart:
                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                // Login is required before the cart opens.
                UiManager.switcher(mContext, ShopCartActivity.class);
                break;
            case R.id.ll_home:
                Logger.d("GoodDetailActivity");

                UiManager.switcher(mContext, TabsActivity.class);
                break;
            case R.id.fl_shop:
                //店铺首页
                Map mapShop = new HashMap<>();
                // The shop id is passed as a string under "id" to DPActivity.
                mapShop.put("id", mBean.getShopId() + "");
                UiManager.switcher(mContext, mapShop, DPActivity.class);
                break;
            case R.id.collect_ll:

                if (!UserUtil.isLogin()) {
                    UserUtil.loginOperate(mContext);
                    return;
                }
                if (mBean != null) {
                    // The button stays disabled until a reply arrives: the 4001 branch and the
                    // 2133 and 2134 branches re-enable it, so a second tap cannot send a duplicate
                    // request.
                    collectLl.setClickable(false);
                    // The current isCollect value picks the request: 1 cancels the favorite,
                    // anything else adds it.
                    if (mBean.getIsCollect() == 1) {
                        sc_qx();
                    } else {
                        sc();
                    }
                }
                break;
        }
    }

    /**
     * Uses the first banner image as the share thumbnail; the link is the "apkUrl" param, with
     * "?inviteCode=" and the user's invite code appended when logged in.
     */
    private void sharePopBottom() {//弹出分享框
        List<String> list = Arrays.asList(mBean.getImages().split(";"));
        String url;
        if (!UserUtil.isLogin()) {
            url = UserUtil.getParamString("apkUrl");
        } else {
            url = UserUtil.getParamString("apkUrl") + "?inviteCode=" + UserUtil.getJsonString("inviteCode");
        }
        SharePopWindow sharePopWindow = new SharePopWindow(mContext, mBean.getTitle(), getString(R.string.app_name), list.get(0), url);
        sharePopWindow.setOperateListen(new SharePopWindow.OnOperateListen() {
            @Override
            public void operate() {
                sharePopWindow.dismiss();
            }
        });
        new XPopup.Builder(mContext).asCustom(sharePopWindow).show();
    }

    @Override
    public void selectStand(GoodStandUsableBean style, int styleNum) {
        // Stored only; it is handed back to the dialog on the next showSelectStand.
        selectStand = style;
        selectNum = styleNum;
    }

    @Override
    public void setCartListen() {
        // Redraws the badge from the stored count after the dialog changes the cart.
        setCartData();
    }


    /**
     * The detail is fetched again after login because its request includes the user id once
     * logged in; its response reloads the recommendations from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        pageIndex = 1;
        // Cleared before the detail request so the page-1 reply that follows is not appended after
        // pages already shown.
        botRecommendList.clear();
        mBotRecommendAdapter.notifyDataSetChanged();
        getDetail();
    }
}
