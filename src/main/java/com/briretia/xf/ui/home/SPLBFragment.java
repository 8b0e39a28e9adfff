/*
 * Shows a paged, pull-to-refresh two-column grid of GoodBean results for a search keyword and
 * opens GoodDetailActivity for a tapped item. getDataList posts the keyword and pageIndex through
 * UserApi.postMethod with code 1190. handleMsg takes the replies, replaces or extends mList and
 * switches between the grid and the empty view. pageIndex is shared by every path: pull-down and
 * RefeshKeywordEvent reset it to 1, load-more raises it, and a failed reply lowers it again.
 * onCreateView binds the views into this fragment and onDestroyView releases them.
 */
package com.briretia.xf.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.orhanobut.logger.Logger;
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
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SPLBFragment extends BaseFragment {
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    private MyBaseQuickAdapter recyclerAdapter;
    /**
     * Handed to the adapter and never reassigned; replies change it in place before
     * notifyDataSetChanged.
     */
    private List<GoodBean> mList = new ArrayList<>();
    String keyword;
    private RecyclerView mReclyView;
    private SmartRefreshLayout mRefreshLayout;
    private View listNoDataLay;
    /**
     * One-based page; when a reply arrives, 1 replaces mList and higher values append to it.
     */
    private int pageIndex = 1;
    Unbinder unbinder;
    /**
     * Runs on the main thread for each RefeshKeywordEvent while registered with EventBus and
     * reloads from page 1 with the event's keyword.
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
                // The 4002 branch parses getData() as a GoodBean array; only replies whose arg1 is
                // 1190, the code getDataList sends, change the list.
                NewsResponse<String> newsResponse = (NewsResponse<String>) msg.obj;
                hideProgress();
                if (msg.arg1 == 1190) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    List<GoodBean> list = JSON.parseArray(newsResponse.getData(), GoodBean.class);
                    // Checked when the reply arrives: page 1 drops the old items, page 2 and above
                    // add the new ones after them; a null or empty parse adds nothing.
                    if (pageIndex == 1) {
                        mList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    // Load-more is disabled only when page info exists and says there is no next
                    // page; missing page info keeps it enabled.
                    if (newsResponse.getPage() != null && !newsResponse.getPage().isHasNext()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    // An empty mList after the merge, e.g. a first page with no items, shows the
                    // empty view instead of the grid.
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

            // The 4001 branch shows msg.obj when present and, for request 1190, stops both
            // indicators without touching the items.
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                if (msg.arg1 == 1190) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    // Reverts onLoadMore's raise: a failed request for page 3 sets pageIndex back
                    // to 2, so the next pull-up asks for page 3 again; page 1 stays at 1.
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
     * The keyword travels in the arguments bundle; onInitView reads it back, so getArguments()
     * must not be null.
     */
    public static SPLBFragment newInstance(String keyword) {
        SPLBFragment fragment = new SPLBFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void onInitView() {
        super.onInitView();
        keyword = getArguments().getString("keyword");
        Logger.d(keyword);
        // All three views come from the bound ReclyViewRefresh, so the binding in onCreateView has
        // to be done first.
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        recyclerAdapter = new GoodListAdapter(mContext, mList);

        // Two items per row.
        mReclyView.setLayoutManager(new GridLayoutManager(mContext, 2));

        mReclyView.setAdapter(recyclerAdapter);

        // 通过id進入詳情頁面
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodBean item = (GoodBean) adapter.getItem(position);
                Map map = new HashMap<>();
                // The detail screen gets the item id as a string and a fixed "type" value of "1".
                map.put("id", item.getId() + "");
                map.put("type", "1");
                UiManager.switcher(mContext, map, GoodDetailActivity.class);
            }
        });

        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getDataList();
            }
        });

        // 上拉加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; a failed reply lowers it again in handleMsg.
                pageIndex++;
                getDataList();
            }
        });
        // Initial load of page 1 for the argument keyword.
        getDataList();
    }
    private void getDataList() {
        // 商品列表
        HashMap map = new HashMap<>();
        // Goods are searched with the keyword under "title"; the host context must be a
        // BaseActivity for the cast.
        map.put("title", keyword);
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1190, 1190, map,
                Urls.GOOD_LIST, (BaseActivity) mContext);
    }

    /**
     * Stores the new keyword and reloads from page 1; the current items stay visible until the
     * reply replaces them.
     */
    private void updata(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        getDataList();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view the base class inflated; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears reclyViewRefresh once the view is gone; unbinding the same binding twice throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
