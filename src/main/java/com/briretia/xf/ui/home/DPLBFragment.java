/*
 * Shows a paged, pull-to-refresh list of ShopBean results for a search keyword and opens
 * DPActivity for a tapped row. getDataList posts the keyword and pageIndex through
 * UserApi.postMethod with code 1406. The replies arrive in handleMsg, which replaces or extends
 * mList, refreshes the adapter and switches between the list and the empty view. pageIndex is the
 * shared state: pull-down and RefeshKeywordEvent reset it to 1, load-more raises it, and a failed
 * reply lowers it again. The keyword starts from the arguments set by newInstance and is replaced
 * by each keyword event.
 */
package com.briretia.xf.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.event.RefeshKeywordEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.home.adapter.DPAdapter;
import com.briretia.xf.ui.shop.bean.ShopBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DPLBFragment extends BaseFragment {
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * mList is handed to this adapter and never reassigned; handleMsg changes it in place and then
     * calls notifyDataSetChanged.
     */
    private MyBaseQuickAdapter recyclerAdapter;
    private List<ShopBean> mList = new ArrayList<>();
    String keyword;
    private RecyclerView mReclyView;
    private SmartRefreshLayout mRefreshLayout;
    private View listNoDataLay;
    /**
     * One-based page sent with each request; when a reply arrives, 1 means replace mList and any
     * higher value means append.
     */
    private int pageIndex = 1;

    Unbinder unbinder;
    /**
     * Runs on the main thread for each RefeshKeywordEvent while this fragment is registered with
     * EventBus, restarting the search at page 1 with the new keyword.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefeshKeywordEvent keywordEvent) {
        updata(keywordEvent.getKeyword());
    }
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_splb;
    }
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                // The 4002 branch parses getData() as a ShopBean array; hideProgress runs for any
                // 4002 message, but the list is touched only when arg1 is 1406, the code
                // getDataList passes to UserApi.postMethod.
                NewsResponse<String> newsResponse = (NewsResponse<String>) msg.obj;
                hideProgress();
                if (msg.arg1 == 1406) {
                    // Both indicators are finished whichever gesture started the request, so
                    // neither is left running.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    List<ShopBean> list = JSON.parseArray(newsResponse.getData(), ShopBean.class);
                    // pageIndex is read when the reply arrives: at 1 (first load, pull-down or new
                    // keyword) the old rows are dropped, at 3 the new rows go after the existing
                    // ones; a null or empty parse adds nothing.
                    if (pageIndex == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    // Load-more is switched off only when page info is present and reports no next
                    // page; a reply without page info leaves it on.
                    if (newsResponse.getPage() != null && !newsResponse.getPage().isHasNext()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    // The empty view shows whenever mList is empty after the merge, e.g. a page-1
                    // reply with no rows.
                    if (mList != null && mList.size() > 0) {
                        reclyViewRefresh.isHasData(true);
                        mReclyView.setVisibility(View.VISIBLE);
                        listNoDataLay.setVisibility(View.GONE);
                    } else {
                        reclyViewRefresh.isHasData(false);
                        mReclyView.setVisibility(View.GONE);
                        listNoDataLay.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // The 4001 branch shows msg.obj as a message when present and, for request 1406, stops
            // both indicators and keeps the current rows.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                if (msg.arg1 == 1406) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // Undoes the raise made by onLoadMore: loading from page 2 sets pageIndex to
                    // 3; if that fails it returns to 2, so the next pull-up asks for 3 again. Page
                    // 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    if (mList != null && mList.size() > 0) {
                        mReclyView.setVisibility(View.VISIBLE);
                        listNoDataLay.setVisibility(View.GONE);
                    } else {
                        mReclyView.setVisibility(View.GONE);
                        listNoDataLay.setVisibility(View.VISIBLE);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * onInitView reads the keyword back from this bundle, so the fragment should be created here;
     * without arguments getArguments() returns null and onInitView throws.
     */
    public static DPLBFragment newInstance(String keyword) {
        DPLBFragment fragment = new DPLBFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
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
        keyword = getArguments().getString("keyword");

        // The refresh layout, recycler and empty view all come from the one bound
        // ReclyViewRefresh, which must already be bound when this runs.
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        recyclerAdapter = new DPAdapter(mContext, mList);

        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));

        mReclyView.setAdapter(recyclerAdapter);

        // 通过id進入詳情頁面
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped shop's id as a string under "id" to DPActivity through
                // UiManager.switcher.
                ShopBean item = (ShopBean) adapter.getItem(position);
                Map map = new HashMap<>();
                map.put("id", item.getId() + "");
                UiManager.switcher(mContext, map, DPActivity.class);
            }
        });

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts at page 1 so the reply replaces mList.
                pageIndex = 1;
                getDataList();
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getDataList();
            }
        });
        // First load: page 1 with the keyword from the arguments.
        getDataList();
    }
    /**
     * Like pull-down but with a new keyword; the old rows stay on screen until the reply clears
     * them.
     */
    private void updata(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        getDataList();
    }

    private void getDataList() {
        // 店铺列表
        HashMap map = new HashMap<>();
        // The keyword goes out as "name"; the cast below requires the host context to be a
        // BaseActivity.
        map.put("name", keyword);
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1406, 1406, map,
                Urls.SHOP_LIST, (BaseActivity) mContext);
    }
}
