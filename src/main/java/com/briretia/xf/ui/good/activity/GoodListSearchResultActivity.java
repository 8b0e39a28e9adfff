/*
 * Shows goods search results in a two-column grid, filtered by a keyword and category ids taken
 * from the launching intent, and sortable by newest, sales, price (ascending or descending) or
 * view count. Every query goes through getData, which builds a parameter map from the current
 * page, filters, sort code and logged-in user and posts it. Replies come back through handleMsg:
 * what 4001 is a failure and 4002 a success, and arg1 1190 marks the goods list. pageIndex, list
 * and sort are shared by all of these paths. Pull-to-refresh and every new search or sort restart
 * at page 1, load-more moves one page forward, and a failed list request rolls that step back.
 */
package com.briretia.xf.ui.good.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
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

public class GoodListSearchResultActivity extends BaseActivity {

    @BindView(R.id.viewTopStatus)
    View viewTopStatus;
    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.et_screen_search)
    EditText etScreenSearch;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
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
    @BindView(R.id.tv_good_zonghe)
    TextView tvGoodZonghe;
    @BindView(R.id.rl_good_zonghe)
    RelativeLayout rlGoodZonghe;
    /**
     * Taken from reclyViewRefresh in onInitView; the reply paths check it for null before use.
     */
    private SmartRefreshLayout refreshLayout;
    private GoodListAdapter adapter;
    /**
     * Backs the adapter directly; it is replaced only by a page-1 reply, and later pages are
     * appended to it.
     */
    private List<GoodBean> list = new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    private int pageIndex = 1;
    /**
     * 0 means no category, and getData then leaves the filter out.
     */
    private long categoryId;//品牌分类
    /**
     * -1 means no pending add-to-cart row; the 1370 reply reads this value and then resets it.
     */
    private int addPosition = -1;
    private String keyword;//搜索关键词
    /**
     * Rebuilt from scratch on every getData call.
     */
    Map mapList;

    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_list_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are optional: without cateBean the category stays 0, and an empty keyword
        // leaves the field blank.
        ShopCateBean beanFrom = (ShopCateBean) getIntent().getSerializableExtra("cateBean");
        keyword = getIntent().getStringExtra("keyword");
        if (beanFrom != null) {
            categoryId = beanFrom.getId();
        }
        if (!StringUtil.isNullOrEmpty(keyword)) {
            etScreenSearch.setText(keyword);
        }
        // 0 is the default when the extra is absent, and getData then omits the filter.
        threeCategoryId = getIntent().getLongExtra("threeCategoryId", 0);
        // Overrides the field's initial value of 5, so the first query sorts by newest and the
        // "new" tab is highlighted.
        sort = 1;
        initGoodSort();
        getData();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001://请求失败
                hideProgress();
                // Only a failed list request rolls the page back. For example, if load-more to
                // page 3 fails, pageIndex returns to 2, so the next load-more asks for page 3
                // again.
                if (msg.arg1 == 1190) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    refreshShow();
                }
                // The error text is shown for any failing request, not only for the list.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002://请求成功
                // On success the payload's data is a JSON string that is parsed into GoodBean
                // items.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1190://商品列表
                        List<GoodBean> listFrom = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        // A page-1 reply replaces the list, while later pages append. An empty
                        // page 1 therefore clears the grid and, through refreshShow, shows the
                        // empty state.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (listFrom != null && listFrom.size() > 0) {
                            list.addAll(listFrom);
                        }
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // Load-more stays enabled only while the reply's page info says more
                            // pages exist; missing page info disables it.
                            if (result.getPage() != null && result.getPage().isHasNext()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        refreshShow();
                        break;
                    case 1370://加入购物车
                        // Bounds check guards against the list changing (for example by a refresh)
                        // between the add request and its reply.
                        if (addPosition > -1 && addPosition < list.size()) {
                            list.get(addPosition).setIsCart(1);
                            adapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;
                        // Tells other subscribers that the cart changed.
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;
                }
                break;
        }
    }

    /**
     * Switches the empty-state view by list size and ends both the refresh and load-more
     * animations, whichever one is running.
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
        // When the status-bar font colour can be changed, a spacer as tall as the status bar sits
        // above the content; otherwise the spacer is hidden and StatusBarUtil handles the bar.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            viewTopStatus.setVisibility(View.VISIBLE);
            viewTopStatus.getLayoutParams().height = getStatusBarHeight();
            viewTopStatus.setLayoutParams(viewTopStatus.getLayoutParams());
        } else {
            viewTopStatus.setVisibility(View.GONE);
            StatusBarUtil.setStatusShow(this);
        }
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before fetching; the failure branch in handleMsg undoes
                // this step.
                pageIndex++;
                getData();
            }
        });
        adapter = new GoodListAdapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen receives the item id as a string together with type "1".
                Map map = new HashMap();
                map.put("id", list.get(position).getId() + "");
                map.put("type", "1");
                UiManager.switcher(mContext, map,
                        GoodDetailActivity.class);
            }
        });
        reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), adapter);
        topBtn();
    }

    private void topBtn() {
        etScreenSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME search key hides the keyboard and, only for non-empty text, starts a new
                // search from page 1. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etScreenSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
                        keyword = etScreenSearch.getText().toString();
                        pageIndex = 1;
                        getData();
                    } else {
                        ToastUtil.show("请输入搜索关键词", mContext);
                    }
                    return true;
                }
                return false;
            }
        });
        etScreenSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds text.
                if (s != null && s.length() > 0) {
                    ivFinish.setVisibility(View.VISIBLE);
                } else {
                    ivFinish.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is cleared; keyword and the shown results stay until the next
                // search.
                etScreenSearch.setText("");
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the IME path there is no empty check here. Empty text sets keyword to "",
                // which getData omits, so the query runs without a keyword.
                keyword = etScreenSearch.getText().toString();
                pageIndex = 1;
                getData();
            }
        });
        btnSearch.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);
    }

    long secondCategoryId;
    /**
     * Read from the intent in onCreate; 0 means unset.
     */
    long threeCategoryId;

    /**
     * Only positive ids, a non-empty keyword and a non-zero sort are sent. For example, page 2,
     * sort 3, keyword "tea" and logged out gives {pageIndex:2, keyword:tea, orderType:3}. The code
     * 1190 is the one handleMsg matches on arg1.
     */
    private void getData() {
        mapList = new HashMap();
        mapList.put("pageIndex", pageIndex);
        if (categoryId > 0) {
            mapList.put("firstCategoryId", categoryId);
        }
        if (secondCategoryId > 0) {
            mapList.put("secondCategoryId", secondCategoryId);
        }
        if (threeCategoryId > 0) {
            mapList.put("threeCategoryId", threeCategoryId);
        }
        if (!StringUtil.isNullOrEmpty(keyword)){
            mapList.put("keyword",keyword);
        }
        if (sort > 0) {
            mapList.put("orderType", sort);
        }
        if (UserUtil.isLogin()) {
            mapList.put("queryUserId", UserUtil.getUserId());
        }
        UserApi.postMethod(handler, mContext,
                1190
                , 1190
                , mapList
                , Urls.GOOD_LIST
                , (BaseActivity) mContext);
    }


    /**
     * Handles four sort rows; none of them sets sort to 0.
     */
    @OnClick({R.id.rl_good_look, R.id.rl_good_new, R.id.rl_good_price, R.id.rl_good_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_good_look:
                sort = 5;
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
            case R.id.rl_good_price:
                // Price alternates between ascending and descending only while it is already the
                // selected sort. A first tap gives 3, then 4, then 3 again; tvGoodPrice's selected
                // state comes from initGoodSort.
                if (tvGoodPrice.isSelected()) {//在升降之间转换
                    if (sort == 3) {
                        sort = 4;//降
                    } else {
                        sort = 3;//升
                    }
                } else {
                    sort = 3;
                }
                initGoodSort();
                // Any sort change restarts at page 1, so the reply replaces the list instead of
                // appending.
                pageIndex = 1;
                getData();
                break;
            case R.id.rl_good_sale:
                sort = 2;
                initGoodSort();
                pageIndex = 1;
                getData();
                break;
        }
    }

    /**
     * Sent as orderType, and omitted when 0.
     */
    int sort = 5;//1最新（上架时间）2销量由低到高3价格由低到高4价格由高到低5人气（查看次数）0综合

    /**
     * 处理排序部分的选中
     */
    private void initGoodSort() {
        // Every option and arrow is reset first so that exactly one option is highlighted
        // afterwards. The selected state set here is what onViewClicked reads to toggle the price
        // direction.
        tvGoodNew.setSelected(false);
        tvGoodSale.setSelected(false);
        ivGoodSale.setImageResource(R.mipmap.sort_un);
        tvGoodPrice.setSelected(false);
        ivGoodPrice.setImageResource(R.mipmap.sort_un);
        tvGoodZonghe.setSelected(false);
        tvGoodLook.setSelected(false);
        switch (sort) {
            case 0://综合排序
                tvGoodZonghe.setSelected(true);
                break;
            case 1://最新（上架时间）
                tvGoodNew.setSelected(true);
                break;
            case 2://销量由低到高
                tvGoodSale.setSelected(true);
                ivGoodSale.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 3://价格由低到高
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 4://价格由高到低
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_down);
                break;
            case 5://人气（查看次数）
                tvGoodLook.setSelected(true);
                break;

        }
    }
}
