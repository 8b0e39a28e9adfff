/*
 * Shows a paged, pull-to-refresh list of HYLBBean items for the category id passed in the
 * arguments, and opens HYXQActivity for a tapped item. onInitView reads the arguments, takes the
 * inner views from the ReclyViewRefresh, attaches an HYBMAdapter over mList and requests page one.
 * Refresh resets pageIndex to 1 and load-more increments it, each before sending a request.
 * Replies arrive through handleMsg on the shared handler. The 4002 branch with arg1 2119 replaces
 * or appends the page and decides whether more can load, while the 4001 branch ends both spinners
 * and steps pageIndex back. mList and pageIndex are the state that the listeners and handleMsg
 * share.
 */
package com.briretia.xf.ui.account.hy;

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
import com.briretia.xf.ui.account.adapter.HYBMAdapter;
import com.briretia.xf.ui.account.bean.HYLBBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    String id;

    String title;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private MyBaseQuickAdapter recyclerAdapter;
    /**
     * The adapter is built over this same list instance, so it is only cleared and filled in place
     * and never reassigned; notifyDataSetChanged then redraws it.
     */
    private List<HYLBBean> mList = new ArrayList<HYLBBean>();
    private View listNoDataLay;        //无列表数据
    /**
     * 1-based page number sent with each request; it is changed before the request goes out and
     * restored if the request fails.
     */
    private int pageIndex = 1;

    public HYFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.syy_reclyview;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the load-more increment so the next attempt asks for the same page. For
                // example, loading more from page 2 sets 3, the request fails, and the value goes
                // back to 2. Page 1 is never lowered.
                if (pageIndex > 1)
                    --pageIndex;
                recyclerAdapter.notifyDataSetChanged();
                if (mList != null && mList.size() > 0) {
                    mReclyView.setVisibility(View.VISIBLE);
                    listNoDataLay.setVisibility(View.GONE);
                } else {
                    mReclyView.setVisibility(View.GONE);
                    listNoDataLay.setVisibility(View.VISIBLE);
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                // Only replies tagged with the list request code 2119 are handled; any other arg1
                // leaves the spinners running.
                if (msg.arg1 == 2119) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    List<HYLBBean> pageItems = JSON.parseArray(result.getData(), HYLBBean.class);
                    // Page 1, from the first load or a refresh, replaces the list; later pages
                    // append to it.
                    if (pageIndex == 1)
                        mList.clear();
                    if (pageItems != null && pageItems.size() > 0)
                        mList.addAll(pageItems);
                    recyclerAdapter.notifyDataSetChanged();

                    //是否还有下一页
                    if (result.getPage() != null) {
                        if (!result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        // Without paging info in the reply, load-more stays enabled.
                        mRefreshLayout.setEnableLoadMore(true);
                    }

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
        }
    }

    public static HYFragment newInstance(String id, String title) {
        HYFragment fragment = new HYFragment();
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
        // Assumes the fragment was created through newInstance; without arguments, getArguments
        // returns null and this line throws.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        recyclerAdapter = new HYBMAdapter(mContext, mList);
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HYLBBean bean = (HYLBBean) adapter.getItem(position);

                Map<String, String> data = new HashMap<>();
                data.put("id", bean.getId() + "");
                UiManager.switcher(mContext, data, HYXQActivity.class);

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
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++pageIndex;
                getDataList();
            }
        });

        // The first load uses the initial pageIndex of 1.
        getDataList();
    }

    private void getDataList() {
        Map<String, String> data = new HashMap<>();
        data.put("categoryId", id);
        data.put("pageIndex", pageIndex + "");
        // The 2119 passed here is the value that handleMsg matches in msg.arg1. The page number
        // travels as a decimal string next to the category id.
        UserApi.postMethod(handler, mContext, 2119, 2119, data, Urls.HY_LIST, (BaseActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the view returned by super fills reclyViewRefresh, which onInitView depends
        // on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding; a second unbind would throw IllegalStateException.
        unbinder.unbind();
    }
}
