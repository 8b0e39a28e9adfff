/*
 * Shows a paged, pull-to-refresh search result list whose request, response bean type, adapter and
 * detail screen all depend on the jumpType intent extra. getData builds a request from the search
 * box text and pageIndex, handleMsg routes each reply by arg1 to json, and json parses the data
 * into the shared list. The refresh layout's listeners and the search controls in topBtn set
 * pageIndex and then call getData again. pageIndex is the shared paging state: 1 means replace the
 * list, larger values append, and a failed load rolls it back by one. The element type in list
 * must match the casts in the item click listener for the same jumpType.
 */
package com.briretia.xf.ui.account;

import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.control.ToastUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.HYBMAdapter;
import com.briretia.xf.ui.account.adapter.SXYAdapter;
import com.briretia.xf.ui.account.adapter.TJHSAdapter;
import com.briretia.xf.ui.account.bean.HYLBBean;
import com.briretia.xf.ui.account.bean.SXYLBBean;
import com.briretia.xf.ui.account.hy.HYXQActivity;
import com.briretia.xf.ui.account.sxy.XQActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.home.adapter.DPAdapter;
import com.briretia.xf.ui.shop.bean.ShopBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivityLB extends BaseActivity {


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
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;

    /**
     * The concrete adapter is chosen from jumpType in onInitView and built over list; handleMsg
     * and json call notify methods on it, so it has to be assigned before any reply is handled.
     */
    private MyBaseQuickAdapter adapter;
    /**
     * Raw list handed to the adapter; it holds ShopBean, GoodBean, SXYLBBean or HYLBBean depending
     * on jumpType, and it is only cleared or appended to, never reassigned.
     */
    private List  list = new ArrayList();
    private int pageIndex = 1;//第一次进入界面显示的页码
    private View listNoDataLay;
    private RecyclerView mReclyView;
    /**
     * Read from the intent with 0 as the default; it selects the request in getData, the adapter
     * and the click target. Values 1 and 5 to 7 fall to the default adapter and click branch, and
     * a value outside 0 to 7 sends no request at all.
     */
    private int jumpType;
    /**
     * Sent only for jumpType 5 and 6, while secondCategoryId is sent only for jumpType 7.
     */
    private String shopId;
    private String keyword;
    private SmartRefreshLayout mRefreshLayout;
    private String secondCategoryId;
    /**
     * Index of a row to redraw after a 1370 reply, with -1 meaning none; the 1370 branch sets it
     * back to -1 every time.
     */
    private int addPosition = -1;


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                // hideProgress has already run for every arg1 in this branch. Each arg1 equals the
                // request code getData passes: 1406 for shops, 1190 for all goods searches, and
                // 2124 and 2119 for the other two lists.
                switch (msg.arg1) {
                    case 1406:
                        json(result, ShopBean.class);
                        break;
                    case 1190:
                        json(result, GoodBean.class);
                        break;
                    case 2124:
                        json(result, SXYLBBean.class);
                        break;
                    case 2119:
                        json(result, HYLBBean.class);
                        break;
                    // Redraws only the row at addPosition, and only when it is a valid index into
                    // list, then posts a RefreshCartEvent on the default EventBus for any
                    // subscribers.
                    case 1370:

                        if (addPosition > -1 && addPosition < list.size()) {
                            adapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;
                }

                break;

            case 4001:

                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Both indicators are stopped so neither a pull-to-refresh nor a load-more keeps
                // spinning after a failed request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the increment made in onLoadMore so the next load-more asks for the same
                // page again; for example, a failed load of page 3 sets pageIndex back to 2, and
                // the next pull raises it to 3 again. Page 1 is never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.notifyDataSetChanged();
                // list is not touched on failure, so the visibility here is chosen from the rows
                // already loaded.
                if (list != null && list.size() > 0) {
                    mReclyView.setVisibility(View.VISIBLE);
                    listNoDataLay.setVisibility(View.GONE);
                } else {
                    mReclyView.setVisibility(View.GONE);
                    listNoDataLay.setVisibility(View.VISIBLE);
                }


                break;
        }
    }

    /**
     * Parses the response data with fastjson as a JSON array of clazz and merges it into list. On
     * page 1 the list is cleared first, so a refresh or a new search replaces the old rows, while
     * later pages append. An empty or null parse result adds nothing; on page 1 that leaves the
     * list empty and the no-data view shown.
     */
    private <T> void json(NewsResponse<String> result, Class<T> clazz){
        // Both indicators are finished because json does not track whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        List<T> Beans = JSON.parseArray(result.getData(), clazz);
        if (pageIndex == 1) {
            list.clear();
        }
        if (Beans != null && Beans.size() > 0) {
            list.addAll(Beans);
        }
        if (mRefreshLayout != null) {
            // Load-more is enabled only when page info is present and reports a next page; a
            // missing page object counts as the last page.
            if (result.getPage() != null) {
                if (result.getPage().isHasNext()) {
                    mRefreshLayout.setEnableLoadMore(true);
                } else {
                    mRefreshLayout.setEnableLoadMore(false);
                }
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }
        }
        if (list != null && list.size() > 0) {
            reclyViewRefresh.isHasData(true);
            mReclyView.setVisibility(View.VISIBLE);
            listNoDataLay.setVisibility(View.GONE);
        } else {
            reclyViewRefresh.isHasData(false);
            mReclyView.setVisibility(View.GONE);
            listNoDataLay.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the extras, sends the first request, sizes the status bar spacer, then wires the
     * refresh listeners, the adapter and the click handling. jumpType has to be read before
     * getData and before the adapter switch, since both branch on it.
     */
    @Override
    protected void onInitView() {
        super.onInitView();
        //默认都是精品好商,0 默认是店铺,1默认是好货,
        this.secondCategoryId = getIntent().getStringExtra("secondCategoryId");
        this.shopId = getIntent().getStringExtra("shopId");
        this.keyword = getIntent().getStringExtra("keyword");
        this.jumpType = getIntent().getIntExtra("jumpType", 0);
        // A keyword extra pre-fills the search box that getData reads, so the first request
        // searches for it; without one, the first request sends empty search text.
        if (!StringUtil.isNullOrEmpty(keyword)) {
            etScreenSearch.setText(keyword);
        }
        getData();
        // When the status bar font colour can change, the spacer is given the status bar height so
        // the content sits below the bar; otherwise the spacer is hidden and
        // StatusBarUtil.setStatusShow takes over the bar.
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            viewTopStatus.setVisibility(View.VISIBLE);
            //支持
            viewTopStatus.getLayoutParams().height = getStatusBarHeight();
            viewTopStatus.setLayoutParams(viewTopStatus.getLayoutParams());
        } else {
            viewTopStatus.setVisibility(View.GONE);
            //不支持
            StatusBarUtil.setStatusShow(this);
        }

        // The refresh layout, the recycler view and the no-data view all come from the
        // ReclyViewRefresh container, and handleMsg and json work through these three fields.
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();

        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //此时需要重新加载，要将页数改为1
                pageIndex = 1;
                getData();
            }
        });


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载下一页
                pageIndex++;
                getData();
            }
        });


        // The adapter has to agree with the bean type json parses for the same jumpType: 0 gets
        // ShopBean rows, 2 SXYLBBean, 4 HYLBBean, and 3 gets GoodBean through the 1190 reply.
        // Every value not listed, including 1 and 5 to 7, gets GoodListAdapter in a two-column
        // grid.
        switch (jumpType) {

            case 0://店铺
                adapter = new DPAdapter(mContext, list);
                reclyViewRefresh.setLayoutManager(new LinearLayoutManager(mContext), adapter);
                break;

            case 2:
                adapter = new SXYAdapter(mContext, list);
                reclyViewRefresh.setLayoutManager(new LinearLayoutManager(mContext), adapter);
                break;

            case 3://特价好商
                adapter = new TJHSAdapter(mContext, list);
                reclyViewRefresh.setLayoutManager(new LinearLayoutManager(mContext), adapter);
                break;

            case 4://会员标卖
                adapter = new HYBMAdapter(mContext, list);
                reclyViewRefresh.setLayoutManager(new LinearLayoutManager(mContext), adapter);
                break;

            default://默认精品好商
                adapter = new GoodListAdapter(mContext, list);
                reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), adapter);
                break;
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each detail screen receives the item id as a string under "id"; the cast in each
                // branch assumes list holds the type parsed for the same jumpType.
                Map map = new HashMap();
                switch (jumpType){
                    case 0://店铺
                        ShopBean shopBean = (ShopBean) adapter.getItem(position);
                        map.put("id", "" + shopBean.getId());
                        UiManager.switcher(mContext, map, DPActivity.class);
                        break;
                    case 2:
                        SXYLBBean sxylbBean = (SXYLBBean) adapter.getItem(position);
                        map.put("id", "" + sxylbBean.getId());
                        UiManager.switcher(mContext, map, XQActivity.class);
                        break;

                    // Opens the same detail screen as the default branch but also passes type "2".
                    case 3://特价好商
                        GoodBean goodBean1 = (GoodBean) adapter.getItem(position);
                        map.put("id", "" + goodBean1.getId());
                        map.put("type", "2");
                        UiManager.switcher(mContext, map, GoodDetailActivity.class);
                        break;
                    case 4://会员标卖
                        HYLBBean hylbBean = (HYLBBean) adapter.getItem(position);
                        map.put("id", "" + hylbBean.getId());
                        UiManager.switcher(mContext, map, HYXQActivity.class);
                        break;
                    default:
                        //跳转商品详情
                        GoodBean goodBean = (GoodBean) adapter.getItem(position);
                        map.put("id", "" + goodBean.getId());
                        UiManager.switcher(mContext, map, GoodDetailActivity.class);
                        break;
                }

            }
        });

        topBtn();
    }


    /**
     * 设置顶部工具栏按钮
     */
    private void topBtn() {
        // Only the keyboard search action is consumed; returning false for any other action leaves
        // it to the default handling. An empty box shows a toast instead of searching.
        etScreenSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) etScreenSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchResultActivityLB.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
                        // Going back to page 1 makes json clear the old results before it adds the
                        // new ones.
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


        // The clear icon is visible only while the box has text; clicking ivFinish empties the
        // box, and this watcher then hides the icon again.
        etScreenSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        // Unlike the keyboard action, this button does not check for empty text, so an empty box
        // requests page 1 with an empty search term.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                getData();
            }
        });
        // The search button stays visible and the cancel button starts hidden, even though the
        // cancel button's listener is set above.
        btnSearch.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.GONE);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_list_search_result;
    }


    /**
     * Builds one request for the current jumpType from the search text and pageIndex, and posts it
     * with a code that handleMsg matches against arg1. jumpType 1, 3, 5, 6 and 7 all hit GOOD_LIST
     * with code 1190 and differ only in type "1" or "2" and an optional shopId or secondCategoryId
     * filter. jumpType 0 sends name instead of title, and 2 adds userId. A jumpType outside 0 to 7
     * sends nothing.
     */
    private void getData() {

        HashMap<String, Object> requestBean = new HashMap<>();
        switch (jumpType) {
            case 0:
                requestBean.put("name", etScreenSearch.getText().toString());
                requestBean.put("pageIndex", pageIndex);
                requestBean.put("isMajorSuit", "1");
                UserApi.postMethod(handler, mContext, 1406, 1406, requestBean, Urls.SHOP_LIST, (BaseActivity) mContext);
                break;
            case 1:
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("pageIndex", pageIndex);
                requestBean.put("type", "1");
                UserApi.postMethod(handler, mContext, 1190, 1190, requestBean, Urls.GOOD_LIST, (BaseActivity) mContext);
                break;
            case 2:
                requestBean.put("userId", UserUtil.getUserId());
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("pageIndex", pageIndex);
                UserApi.postMethod(handler, mContext, 2124, 2124, requestBean, Urls.SXY_LIST, (BaseActivity) mContext);
                break;
            case 3://特价好商
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("type", "2");
                requestBean.put("pageIndex", pageIndex);
                UserApi.postMethod(handler, mContext, 1190, 1190, requestBean, Urls.GOOD_LIST, (BaseActivity) mContext);
                break;
            case 4://会员标卖
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("pageIndex", pageIndex);
                UserApi.postMethod(handler, mContext, 2119, 2119, requestBean, Urls.HY_LIST, (BaseActivity) mContext);
                break;

            case 5://店铺内商品页面
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("shopId", shopId);
                requestBean.put("pageIndex", pageIndex);
                requestBean.put("type", "1");
                UserApi.postMethod(handler, mContext, 1190, 1190, requestBean, Urls.GOOD_LIST, (BaseActivity) mContext);
                break;
            case 6://店铺内好玩页面
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("shopId", shopId);
                requestBean.put("pageIndex", pageIndex);
                requestBean.put("type", "2");
                UserApi.postMethod(handler, mContext, 1190, 1190, requestBean, Urls.GOOD_LIST, (BaseActivity) mContext);
                break;
            case 7://精品好商二级分类
                requestBean.put("title", etScreenSearch.getText().toString());
                requestBean.put("secondCategoryId", secondCategoryId);
                requestBean.put("pageIndex", pageIndex);
                requestBean.put("type", "1");
                UserApi.postMethod(handler, mContext, 1190, 1190, requestBean, Urls.GOOD_LIST, (BaseActivity) mContext);
                break;

        }

    }


}
