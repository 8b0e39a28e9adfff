/*
 * Paged course list for one category, shown inside SXYActivity's tabs. newInstance stores the
 * category id and title as arguments; onInitView reads them, wires up the adapter and the refresh
 * layout, and loads page 1. Pull-to-refresh resets to page 1, while load-more increments pageIndex
 * before each request. handleMsg replaces or extends mList, turns load-more on or off from the
 * reply's paging info, and switches between the list and the empty view. A failed reply rolls
 * pageIndex back so the same page is requested next time.
 */
package com.briretia.xf.ui.account.sxy;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.SXYAdapter;
import com.briretia.xf.ui.account.bean.SXYLBBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SXYFragment extends BaseFragment {
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    Unbinder unbinder;

    /**
     * Shared with SXYAdapter, which displays it, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<SXYLBBean> mList = new ArrayList<>();
    /**
     * One-based number of the page most recently requested. The reply branch reads it to decide
     * between replacing and appending.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private MyBaseQuickAdapter recyclerAdapter;
    private View listNoDataLay;

    String id;//分类id
    String title;

    @Override
    protected int getLayoutResource() {
        return R.layout.syy_reclyview;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> newsResponse = (NewsResponse) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 2124:
                        // Both indicators are finished whichever gesture started the load, so
                        // neither is left spinning.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        List<SXYLBBean> pageItems = JSON.parseArray(newsResponse.getData(), SXYLBBean.class);
                        // Page 1 means a refresh or the first load, so old rows are dropped; later
                        // pages append. For example, two pages of 10 give 20 rows, and a refresh
                        // then leaves only the new 10.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        // A reply without paging info is treated as having more, which leaves
                        // load-more on. Only an explicit hasNext of false turns it off.
                        if (newsResponse.getPage() == null || newsResponse.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mRefreshLayout.setEnableLoadMore(false);
                        }
                        // isHasData and the two visibility flags are set together, so the list and
                        // the empty layout are never shown at the same time.
                        if (mList != null && mList.size() > 0) {
                            //有数据
                            reclyViewRefresh.isHasData(true);
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility(View.GONE);
                        } else {
                            //无数据
                            reclyViewRefresh.isHasData(false);
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the increment made by load-more. If loading page 3 fails, pageIndex
                // returns to 2, and the next load-more asks for page 3 again; page 1 is left as it
                // is.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }
                // Rows are untouched on failure, so this redraw and the check below choose between
                // list and empty view from what is already held.
                recyclerAdapter.notifyDataSetChanged();
                if (mList != null && mList.size() > 0) {
                    //有数据
                    mReclyView.setVisibility(View.VISIBLE);
                    listNoDataLay.setVisibility(View.GONE);
                } else {
                    //无数据
                    mReclyView.setVisibility(View.GONE);
                    listNoDataLay.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Arguments survive fragment recreation, which is why onInitView reads id and title from them.
     */
    public static SXYFragment newInstance(String id, String title) {
        SXYFragment fragment = new SXYFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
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
        // getArguments returns null unless the fragment was built through newInstance, so
        // constructing it directly fails here.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();

        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        recyclerAdapter = new SXYAdapter(mContext, mList);
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is passed to XQActivity as a string extra.
                SXYLBBean bean = (SXYLBBean) adapter.getItem(position);


                Map<String, Object> map = new HashMap<>();
                map.put("id", bean.getId() + "");
                UiManager.switcher(mContext, map, XQActivity.class);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getDataList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex = pageIndex + 1;
                getDataList();
            }
        });

        pageIndex = 1;
        getDataList();
    }

    //获取列表
    private void getDataList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryId", id);
        params.put("pageIndex", pageIndex);
        // userId is sent on every request, unlike SXYActivity's requests, which add it only when
        // logged in.
        params.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 2124, 2124, params, Urls.SXY_LIST, (BaseActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can clear the bound field when the view is torn
        // down.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
