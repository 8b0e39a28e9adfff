/*
 * Shows a paged two-column grid of goods, filtered by the category, title, third-level category
 * and keyword passed in the launching intent, with tabs that change the sort order. getData builds
 * the query map from the current page, filters and sort and posts it under request code 1190.
 * Replies come back through handleMsg, where 4002 carries a success response and 4001 a failure.
 * Pull-to-refresh and the sort tabs reset pageIndex to 1 so the rows are replaced, while load-more
 * increments it so rows are appended. The sort field drives both the orderType sent to the server
 * and the tab and arrow that initGoodSort highlights.
 */
package com.briretia.xf.ui.good.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.ShopCateBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表
 *
 */
public class GoodListActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_good_zonghe)
    TextView tvGoodZonghe;
    @BindView(R.id.rl_good_zonghe)
    RelativeLayout rlGoodZonghe;
    @BindView(R.id.tv_good_new)
    TextView tvGoodNew;
    @BindView(R.id.rl_good_new)
    RelativeLayout rlGoodNew;
    @BindView(R.id.tv_good_sale)
    TextView tvGoodSale;
    @BindView(R.id.iv_good_sale)
    ImageView ivGoodSale;
    @BindView(R.id.rl_good_sale)
    LinearLayout rlGoodSale;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.iv_good_price)
    ImageView ivGoodPrice;
    @BindView(R.id.rl_good_price)
    LinearLayout rlGoodPrice;
    @BindView(R.id.tv_good_look)
    TextView tvGoodLook;
    @BindView(R.id.rl_good_look)
    LinearLayout rlGoodLook;
    @BindView(R.id.rl_good_sort)
    RelativeLayout rlGoodSort;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * Backing list shared by reference with GoodListAdapter; it is cleared and refilled in place,
     * so the grid shows changes only after the notify calls that follow each edit.
     */
    private List<GoodBean> list = new ArrayList<GoodBean>();
    private GoodListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private long categoryId;
    /**
     * Page requested by the next getData call; 1 means the reply replaces the list, larger values
     * append, and a failed page is rolled back in handleMsg.
     */
    private int pageIndex = 1;
    /**
     * Row index awaiting an add-to-cart reply under code 1370; -1 means none, and the reply only
     * updates a row when the index still fits inside the list.
     */
    private int addPosition = -1;
    private String keyword;


    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A category bean, when passed, supplies the first-level category filter and the title,
        // falling back to the default heading when its name is null.
        ShopCateBean data = (ShopCateBean) getIntent().getSerializableExtra("cateBean");
        keyword = getIntent().getStringExtra("keyword");
        if (data != null) {
            categoryId = data.getId();
            topTitle.setTitle(data.getName() != null ? data.getName() : "商品列表");
        }
        // A non-empty name extra is applied after the category, so it wins over the category name
        // as the title.
        String name = getIntent().getStringExtra("name");
        if (!StringUtil.isNullOrEmpty(name)) {
            topTitle.setTitle(name);
        }
        threeCategoryId = getIntent().getLongExtra("threeCategoryId", 0);
        // Starts on the combined tab, replacing the field's initial 4; getData sends orderType 5
        // for this value, and initGoodSort highlights the combined tab.
        sort = 0;
        getData();
        initGoodSort();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // 4001 signals a failed request and 4002 a successful one; arg1 carries the request code
        // given to UserApi.postMethod.
        switch (msg.what) {
            case 4001:
                hideProgress();
                // A failed list request rolls the page counter back so the next load-more asks for
                // the same page again, e.g. load-more moves 2 to 3, the call fails, and pageIndex
                // returns to 2; page 1 is never decremented.
                if (msg.arg1 == 1190) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshShow();
                }
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1190:
                        // The payload is a JSON array string parsed into goods; on page 1 the old
                        // rows are cleared even if the new page is empty, so an empty result shows
                        // the no-data state.
                        List<GoodBean> listData = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (listData != null && listData.size() > 0) {
                            list.addAll(listData);
                        }
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // Load-more stays enabled only while the server reports another page;
                            // a missing page object disables it.
                            if (result.getPage() != null && result.getPage().isHasNext()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        refreshShow();
                        break;
                    case 1370:
                        // Marks the row as in the cart and redraws just that item, then resets the
                        // pending index and broadcasts RefreshCartEvent on the default EventBus.
                        if (addPosition > -1 && addPosition < list.size()) {
                            list.get(addPosition).setIsCart(1);
                            adapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;
                }
                break;
        }
    }

    /**
     * Switches the view between the list and its empty state by row count, ends any running
     * refresh or load-more animation and redraws the grid; it runs after both success and failure
     * of a list request.
     */
    private void refreshShow() {
        if (reclyViewRefresh != null) {
            if (list != null && list.size() > 0) {
                reclyViewRefresh.isHasData(true);
            } else {
                reclyViewRefresh.isHasData(false);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("列表");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setRightBackGround(R.drawable.search_icon);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                UiManager.switcher(mContext, SearchActivity.class);
            }
        });
        // Pull-to-refresh restarts at page 1, replacing the rows; load-more advances the page
        // first, so the reply is appended under the new number.
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getData();
            }
        });
        adapter = new GoodListAdapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with the tapped good's id as a string and a fixed type
                // of "1".
                Map data = new HashMap();
                data.put("id", "" + list.get(position).getId());
                data.put("type", "1");
                UiManager.switcher(mContext, data, GoodDetailActivity.class);
            }
        });
        reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), adapter);

    }

    /**
     * Query map of the latest list request; getData replaces it with a fresh map on every call.
     */
    Map mapList;

    /**
     * Builds the list query from the current page, filters and sort, then posts it with request
     * code 1190, which handleMsg matches in arg1. The progress dialog is shown only for page 1, so
     * load-more relies on the refresh footer.
     */
    private void getData() {
        mapList = new HashMap();
        mapList.put("pageIndex", pageIndex);
        if (pageIndex == 1) {
            showProgress("");
        }
        // Each category level and the keyword are sent only when set, so zero ids and empty
        // keywords leave that filter out.
        if (categoryId > 0) {
            mapList.put("firstCategoryId", categoryId);
        }
        if (secondCategoryId > 0) {
            mapList.put("secondCategoryId", secondCategoryId);
        }
        if (threeCategoryId > 0) {
            mapList.put("threeCategoryId", threeCategoryId);
        }
        if (!StringUtil.isNullOrEmpty(keyword)) {
            mapList.put("keyword", keyword);
        }
        // Sort values 1 to 5 are sent as orderType directly; the combined tab (0) is sent as 5.
        if (sort > 0) {
            mapList.put("orderType", sort);
        } else {
            mapList.put("orderType", 5);
        }
        // A logged-in user's id is added to the query.
        if (UserUtil.isLogin()) {
            mapList.put("queryUserId", UserUtil.getUserId());
        }
        UserApi.postMethod(handler, mContext, 1190, 1190, mapList, Urls.GOOD_LIST, (BaseActivity) mContext);

    }

    /**
     * Each tab sets sort, redraws the tab highlights and reloads from page 1. Combined and newest
     * always select their value; sales and price switch direction on repeat taps.
     */
    @OnClick({R.id.rl_good_zonghe, R.id.rl_good_new, R.id.rl_good_sale, R.id.rl_good_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_good_zonghe:
                sort = 0;
                initGoodSort();
                pageIndex = 1;
                getData();
                break;
            case R.id.rl_good_new:
                sort = 1;
                initGoodSort();
                pageIndex = 1;
                getData();
                break;
            case R.id.rl_good_sale:
                // Sales cycles between 4 and 5: coming from another tab the first tap gives 4, a
                // second tap gives 5, and a third gives 4 again.
                if (tvGoodSale.isSelected()) {
                    if (sort == 4) {
                        sort = 5;
                    } else {
                        sort = 4;
                    }
                } else {
                    sort = 4;
                }
                initGoodSort();
                pageIndex = 1;
                getData();
                break;
            case R.id.rl_good_price:
                // Price starts at 2 on the first tap, then alternates 2, 3, 2 on each repeat tap
                // while the price tab stays selected.
                if (tvGoodPrice.isSelected()) {
                    if (sort == 3) {
                        sort = 2;
                    } else {
                        sort = 3;
                    }
                } else {
                    sort = 2;
                }
                initGoodSort();
                pageIndex = 1;
                getData();
                break;
        }
    }

    long secondCategoryId;
    long threeCategoryId;

    /**
     * Current sort code, read by getData for orderType and by initGoodSort for the highlights.
     */
    int sort = 4;
    // 0 综合；1 最新；2/3 价格；4/5 销量
    private void initGoodSort() {
        tvGoodNew.setSelected(false);
        tvGoodSale.setSelected(false);
        ivGoodSale.setImageResource(R.mipmap.sort_un);
        tvGoodPrice.setSelected(false);
        ivGoodPrice.setImageResource(R.mipmap.sort_un);
        tvGoodZonghe.setSelected(false);
        switch (sort) {
            case 0:
                tvGoodZonghe.setSelected(true);
                break;
            case 1:
                tvGoodNew.setSelected(true);
                break;
            case 2:
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 3:
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_down);
                break;
            case 4:
                tvGoodSale.setSelected(true);
                ivGoodSale.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 5:
                tvGoodSale.setSelected(true);
                ivGoodSale.setImageResource(R.mipmap.sort_choose_down);
                break;
        }
    }
}
