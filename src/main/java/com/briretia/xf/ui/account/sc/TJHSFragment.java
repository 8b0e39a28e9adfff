/*
 * Lists the goods of one category as a paged, pull-to-refresh list inside TJHSActivity's pager.
 * newInstance stores the category id and title in the arguments; onInitView reads them, wires the
 * adapter and the refresh and load-more listeners, and requests page 1. Each request goes through
 * getDataList with code 1190. handleMsg merges the reply into mList, enables or disables load-more
 * from the server's page flag, and switches between the list and the no-data view. pageIndex is
 * shared by the listeners and handleMsg: it is set or advanced before a request and stepped back
 * after a failed one.
 */
package com.briretia.xf.ui.account.sc;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.briretia.xf.ui.account.adapter.TJHSAdapter;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 特惠活动
 */
public class TJHSFragment extends BaseFragment {


    private RecyclerView mReclyView;

    private SmartRefreshLayout mRefreshLayout;
    private View listNoDataLay;
    Unbinder unbinder;

    /**
     * The same list instance the adapter was given, so it is cleared and appended to rather than
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<GoodBean> mList = new ArrayList<>();

    private MyBaseQuickAdapter recyclerAdapter;

    /**
     * 1-based page to request next: reset to 1 on refresh, raised by load-more, lowered again on
     * failure.
     */
    private int pageIndex = 1;

    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    String id;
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
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1190:
                        // Both indicators are stopped whichever gesture started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        List<GoodBean> beanList = JSON.parseArray(result.getData(), GoodBean.class);
                        // Page 1 replaces the list and later pages append to it. For example,
                        // load-more from page 1 sets pageIndex to 2, so the reply is added after
                        // the existing items.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (beanList != null && beanList.size() > 0) {
                            mList.addAll(beanList);
                        }
                        recyclerAdapter.notifyDataSetChanged();

                        // Load-more stays enabled when the reply carries no page info; it is
                        // turned off only when the page info says there is no next page.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {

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
                        break;

                }
                break;
            //失败
            case 4001:
                hideProgress();
                if (msg.obj != null) showMessage(msg.obj.toString());

                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the increment made by onLoadMore so the same page is requested again; a
                // failed page 3 leaves pageIndex at 2, and the next load-more asks for 3. Page 1
                // is never lowered.
                if (pageIndex > 1) {
                    pageIndex = pageIndex - 1;
                }

                recyclerAdapter.notifyDataSetChanged();

                // Items already loaded stay visible after a failure; the no-data view appears only
                // when the list is empty.
                if (mList != null && mList.size() > 0) {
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
     * Create the fragment through this method: onInitView reads both arguments, and getArguments()
     * would otherwise be null.
     */
    public static TJHSFragment newInstance(String id, String title) {
        TJHSFragment fragment = new TJHSFragment();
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
        // Needs reclyViewRefresh bound by onCreateView before this runs; the list, refresh layout
        // and no-data view all come from it.
        id = getArguments().getString("id");
        title = getArguments().getString("title");
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();

        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // The adapter keeps mList, which handleMsg changes in place.
        recyclerAdapter = new TJHSAdapter(mContext, mList);
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> map = new HashMap<>();
                // position indexes mList directly; the goods id is sent as a string together with
                // type "3".
                map.put("id", "" + mList.get(position).getId());
                map.put("type", "3");
                UiManager.switcher(mContext, map, GoodDetailActivity.class);

            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the reply clear mList before adding items.
                pageIndex = 1;
                getDataList();
            }
        });
        //上啦加载
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request, which is why a failure steps it back.
                pageIndex++;
                getDataList();
            }
        });


        pageIndex = 1;
        getDataList();
    }


    /**
     * 获取商品列表
     */
    private void getDataList() {

        HashMap<String, Object> map = new HashMap<>();
        // userId is always sent here, unlike the activity's requests, which add it only when the
        // user is logged in.
        map.put("userId", UserUtil.getUserId());
        map.put("firstCategoryId",id);
        map.put("type", "2");
        map.put("pageIndex", pageIndex);
        // 1190 is the arg1 case handled in handleMsg; mContext must be a BaseActivity for the
        // cast.
        UserApi.postMethod(handler, mContext, 1190, 1190, map, Urls.GOOD_LIST, (BaseActivity) mContext);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets reclyViewRefresh to null; a second unbind would throw.
        unbinder.unbind();
    }
}
