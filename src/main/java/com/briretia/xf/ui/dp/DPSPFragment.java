/*
 * Shows one shop's goods in a two-column paged grid that can be filtered by category and sorted.
 * onInitView reads shopId and type from the arguments, then asks for the first goods page and the
 * first-level categories. Every reply comes back through handleMsg: what 4001 means failure and
 * 4002 means success, and arg1 gives the request code (1190 goods, 2129 level-1 categories, 2130
 * level-2 categories, 1370 cart add). Category clicks in rvL/rvR and sort-header clicks change the
 * shared filter fields and reload page 1. When type is "2", only level-1 categories are used and
 * rvR is hidden.
 */
package com.briretia.xf.ui.dp;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DPSPFragment extends BaseFragment {

    /**
     * Backs the goods adapter; a page-1 reply replaces its contents and later pages are appended
     * to it.
     */
    private List<GoodBean> list = new ArrayList<>();
    private GoodListAdapter adapter;
    /**
     * One-based page number. Load-more raises it before the request, and a failed goods request
     * lowers it again so the next attempt asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Both come from the fragment arguments. type is compared with equals, so it must not be null;
     * "2" switches to single-level category mode.
     */
    String shopId,type;
    private SmartRefreshLayout refreshLayout;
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
    @BindView(R.id.rv_l)
    RecyclerView rvL;
    @BindView(R.id.rv_r)
    RecyclerView rvR;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * adapterL lists level-1 categories and adapterR lists level-2 ones; adapterR stays null when
     * type is "2".
     */
    AdapterL adapterL;
    AdapterR adapterR;
    /**
     * Request parameters, rebuilt from scratch by each request method.
     */
    Map mapList;

    /**
     * Both category lists are replaced as a whole by each parsed reply, and the adapters are then
     * pointed at the new list.
     */
    private List<DPFLBean> listl = new ArrayList<>();
    private List<DPFLBean> listr = new ArrayList<>();

    /**
     * Row index whose cart-add reply is pending; -1 means none, and it is reset to -1 after every
     * 1370 reply.
     */
    private int addPosition = -1;

    /**
     * A value of 0 means no filter, because getData sends an id only when it is above 0.
     */
    long firstCategoryId = 0, secondCategoryId;

    /**
     * Set when the level-1 category reply is empty; from then on the rl_good_new header does
     * nothing.
     */
    boolean isshow=false;
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);

        switch (msg.what) {

            case 4001: //请求失败

                hideProgress();
                // Only a failed goods-list request stops the refresh and load-more spinners and
                // rolls back the page, e.g. load-more from page 2 to 3 fails, so pageIndex returns
                // to 2.
                if (msg.arg1 == 1190) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    if (pageIndex > 1)
                        pageIndex--;
                }
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                break;


            case 4002: //请求成功

                // The payload's data is a JSON string that each branch parses into its own bean
                // type.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();

                switch (msg.arg1) {
                    case 1190: //商品列表

                        List<GoodBean> listFrom = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        // Page 1 replaces the list, so a refresh or a filter change never keeps
                        // stale rows.
                        if(pageIndex == 1) {
                            list.clear();
                        }
                        if(listFrom != null && listFrom.size() > 0) {
                            list.addAll(listFrom);
                        }
                        adapter.notifyDataSetChanged();

                        if(refreshLayout != null) {
                            // Load-more stays enabled only while the server's page info reports
                            // another page.
                            if(result.getPage() != null && result.getPage().isHasNext()){
                                refreshLayout.setEnableLoadMore(true);
                            }else{
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        refreshShow();
                        break;
                    case 2129: //一级分类
                        listl = JSON.parseArray(result.getData(), DPFLBean.class);
                        // An empty category list marks the panel as having nothing to show.
                        if (listl.size() == 0) {
                            isshow = true;
                        }
                        if (listl.size() != 0) {
                            listl.get(0).setChecked(true);
                            adapterL.setNewData(listl);
                            // In type "2" mode there is no second level, so handleMsg returns
                            // before any level-2 request.
                            if(type.equals("2"))
                                return;
                            // Preloads the level-2 list of the first category, which is shown
                            // checked. firstCategoryId is not changed here, so the goods stay
                            // unfiltered until the user picks a category.
                            getfl2(listl.get(0).getId() + "");
                        }
                        break;
                    case 2130: //二级分类
                        listr = JSON.parseArray(result.getData(), DPFLBean.class);
                        adapterR.setNewData(listr);
                        break;
                    case 1370: //加入购物车
                        // The bounds check covers the list having been reloaded or shrunk before
                        // the cart reply arrived.
                        if(addPosition > -1 && addPosition < list.size()){
                            list.get(addPosition).setIsCart(1);
                            adapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;

                        // Tells other listeners on the default EventBus that the cart changed.
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;

                }
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.dpsp_reclyview;
    }

    /**
     * The values go into the arguments Bundle so that onInitView can read them back; type must be
     * non-null.
     */
    public static DPSPFragment newInstance(String shopId, String type) {
        DPSPFragment fragment = new DPSPFragment();

        Bundle args = new Bundle();
        args.putString("shopId", shopId);
        args.putString("type", type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onInitView() {
        super.onInitView();
        // getArguments() is expected to have been set by newInstance.
        shopId = getArguments().getString("shopId");
        type = getArguments().getString("type");
        // The sort headers are highlighted for the default composite sort before the first goods
        // request is sent with sortType 1.
        sort = 1;
        initGoodSort();
        getData();
        rv();
        getfl1();
        // The SmartRefreshLayout lives inside the ReclyViewRefresh wrapper.
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, so the success branch clears the list.
                pageIndex = 1;

                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData();
            }
        });
        adapter = new GoodListAdapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                               GoodBean item = (GoodBean) adapter.getItem(position);

                                               // Id and type are passed as strings to the detail
                                               // screen.
                                               Map map = new HashMap();
                                               map.put("id", "" + item.getId());
                                               map.put("type", "" + item.getType());
                                               UiManager.switcher(mContext, map, GoodDetailActivity.class);
                                           }
                                       }
        );
        reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), adapter);
    }

    /**
     * Sort codes sent as sortType: 1 composite, 2 and 3 sales, 4 and 5 price, each pair shown with
     * up and down arrows; 0 highlights nothing.
     */
    int sort = 1;


    /**
     * Sets up the level-1 and level-2 category lists and their click handling.
     */
    private void rv() {
        rvL.setLayoutManager(new LinearLayoutManager(mContext));
        adapterL = new AdapterL(mContext, listl);
        rvL.setAdapter(adapterL);
        adapterL.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: only the clicked row is checked. Choosing a level-1 category
                // also clears secondCategoryId to 0.
                for (int i = 0; i < listl.size(); i++) {
                    if (position == i) {
                        firstCategoryId = listl.get(i).getId();
                        secondCategoryId = 0;
                        listl.get(i).setChecked(true);
                    } else {
                        listl.get(i).setChecked(false);
                    }
                }
                adapterL.setNewData(listl);
                // With no second level, the click closes the panel, restores a scrollable grid and
                // reloads page 1 with the new firstCategoryId.
                if(type.equals("2")){
                    flog = false;
                    fl.setVisibility(View.GONE);
                    reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), DPSPFragment.this.adapter);
                    tvGoodNew.setSelected(false);
                    pageIndex = 1;
                    getData();
                    return;
                }
                // In two-level mode the goods are not reloaded yet; the level-2 list for this
                // category is fetched instead.
                getfl2(firstCategoryId + "");
            }
        });


        // adapterR is never created in type "2" mode; this is safe only because the 2129 branch
        // never calls getfl2 in that mode.
        if(type.equals("2")){
            rvR.setVisibility(View.GONE);
            return ;
        }
        rvR.setLayoutManager(new LinearLayoutManager(mContext));
        adapterR = new AdapterR(mContext, listr);
        rvR.setAdapter(adapterR);
        adapterR.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                for (int i = 0; i < listr.size(); i++) {
                    if (position == i) {
                        secondCategoryId = listr.get(i).getId();
                        listr.get(i).setChecked(true);
                    } else {
                        listr.get(i).setChecked(false);
                    }
                }
                adapterR.setNewData(listr);
                // Picking a level-2 category closes the panel, unlocks grid scrolling, clears the
                // panel header highlight and reloads from page 1.
                flog = false;
                fl.setVisibility(View.GONE);
                reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), DPSPFragment.this.adapter);
                tvGoodNew.setSelected(false);
                pageIndex = 1;
                getData();

            }
        });
    }

    private void getData() {

        // The progress dialog appears only for page 1, so load-more relies on the footer spinner
        // instead.
        if (pageIndex == 1) {
            showProgress("");
        }

        mapList = new HashMap();
        mapList.put("pageIndex", pageIndex);
        mapList.put("shopId", shopId);
        // For example, firstCategoryId 12 with secondCategoryId 0 sends only firstCategoryId=12.
        if (firstCategoryId > 0) {
            mapList.put("firstCategoryId", firstCategoryId);
        }
        if (secondCategoryId > 0) {
            mapList.put("secondCategoryId", secondCategoryId);
        }
        mapList.put("sortType", sort);
        mapList.put("type", type);

        // Request code 1190 matches the goods-list branch of handleMsg.
        UserApi.postMethod(handler, mContext, 1190, 1190, mapList, Urls.GOOD_LIST, (BaseActivity) mContext);

    }

    /**
     * Level-1 and level-2 requests share one endpoint and differ only by the level parameter; code
     * 2129 matches its handleMsg branch.
     */
    private void getfl1() {
        mapList = new HashMap();

        mapList.put("level", "1");


        mapList.put("type", type);
        mapList.put("shopId", shopId);

        UserApi.postMethod(handler, mContext, 2129, 2129, mapList, Urls.DPSPFLLB2, (BaseActivity) mContext);

    }

    private void getfl2(String firstCategoryId) {
        mapList = new HashMap();

        mapList.put("shopId", shopId);
        // The parent category id is sent as fatherId; the reply comes back as code 2130.
        mapList.put("fatherId", firstCategoryId);
        mapList.put("type", type);
        mapList.put("level", "2");
        UserApi.postMethod(handler, mContext, 2130, 2130, mapList, Urls.DPSPFLLB2, (BaseActivity) mContext);

    }

    /**
     * 列表刷新回来后页面展示
     */
    private void refreshShow() {
        // Switches the wrapper between its list view and its empty state based on the current row
        // count.
        if(reclyViewRefresh != null) {
            if(list != null && list.size() > 0) {
                reclyViewRefresh.isHasData(true);
            }else{
                reclyViewRefresh.isHasData(false);
            }
        }

        // Ends whichever spinner started the request, whether refresh or load-more.
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Clears every header highlight and arrow first, then marks the one matching sort; e.g. sort 5
     * selects the price text with the down arrow.
     */
    private void initGoodSort() {
        tvGoodNew.setSelected(false);
        tvGoodSale.setSelected(false);
        ivGoodSale.setImageResource(R.mipmap.sort_un);
        tvGoodPrice.setSelected(false);
        ivGoodPrice.setImageResource(R.mipmap.sort_un);
        tvGoodZonghe.setSelected(false);

        switch (sort) {
            case 0:
                break;
            case 1:
                tvGoodZonghe.setSelected(true);
                break;
            case 2:
                tvGoodSale.setSelected(true);
                ivGoodSale.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 3:
                tvGoodSale.setSelected(true);
                ivGoodSale.setImageResource(R.mipmap.sort_choose_down);
                break;
            case 4:
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 5:
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_down);
                break;
            default:
                break;
        }

    }

    /**
     * True while the category panel fl is open, which also means grid scrolling is locked.
     */
    boolean flog = false;

    /**
     * Every header click first hides the panel and, if it was open, restores a normal grid before
     * handling the chosen header.
     */
    @OnClick({R.id.rl_good_zonghe, R.id.rl_good_new, R.id.rl_good_sale, R.id.rl_good_price})
    public void onViewClicked(View view) {
        fl.setVisibility(View.GONE);
        if (flog)
            reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), adapter);
        switch (view.getId()) {
            case R.id.rl_good_zonghe: //综合
                flog = false;
                sort = 1;
                initGoodSort();
                pageIndex = 1;
                getData();
                break;
            case R.id.rl_good_new: //展开/收起分类面板
                // When there are no categories, the panel never opens.
                if(isshow)
                    return;
                flog = !flog;
                if (flog) {
                    fl.setVisibility(View.VISIBLE);
                    tvGoodNew.setSelected(true);

                    // A grid manager that refuses vertical scrolling, so the goods list stays
                    // still under the open panel.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    reclyViewRefresh.setLayoutManager(gridLayoutManager, adapter);
                } else {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2) {
                        @Override
                        public boolean canScrollVertically() {
                            return true;
                        }
                    };
                    reclyViewRefresh.setLayoutManager(gridLayoutManager, adapter);
                    tvGoodNew.setSelected(false);
                    fl.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_good_sale: //销量
                flog = false;
                // First tap sorts by sales with 2; each further tap flips between 3 and 2.
                if (tvGoodSale.isSelected()) {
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
            case R.id.rl_good_price: //价格
                flog = false;
                // First tap sorts by price with 4; each further tap flips between 5 and 4.
                if (tvGoodPrice.isSelected()) {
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

        }
    }


}
