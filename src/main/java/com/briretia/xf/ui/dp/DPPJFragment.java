/*
 * Paged list of reviews for one shop. newInstance stores shopId and type as arguments, and
 * onInitView takes the refresh layout, list and empty view from ReclyViewRefresh, attaches
 * DPPJAdapter over mList and loads page 1. Pull-to-refresh resets pageIndex to 1 and load-more
 * increments it; both call getDataList, which posts to Urls.PJ_LIST with request code 2131.
 * handleMsg receives the reply: success with code 2131 replaces or extends mList and switches
 * load-more and the empty view, while the 4001 branch undoes the page step. Tapping a review opens
 * GoodDetailActivity for the reviewed item.
 */
package com.briretia.xf.ui.dp;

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
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.PJLBBean;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DPPJFragment extends BaseFragment {

    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    Unbinder unbinder;

    /**
     * 刷新控件
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 列表控件
     */
    private RecyclerView mReclyView;
    /**
     * 列表数据为空时使用
     */
    private View listNoDataLay;
    /**
     * 适配器
     */
    private MyBaseQuickAdapter recyclerAdapter;
    //数据列表
    private List<PJLBBean> mList = new ArrayList<>();

    /**
     * One-based page of the latest request. Refresh sets it to 1, load-more raises it before
     * requesting, and the 4001 branch lowers it again.
     */
    private int pageIndex = 1;
    String shopId;
    String type;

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
                // Undoes the load-more increment so the next attempt asks for the same page, e.g.
                // 2 goes to 3 and a failure brings it back to 2; it never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The list is unchanged here; only the list or empty view is shown again to match
                // its current contents.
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
                switch (msg.arg1) {
                    case 2131:

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        List<PJLBBean> pageItems = JSON.parseArray(result.getData(), PJLBBean.class);
                        // Page 1 replaces the list and later pages append, e.g. a refresh after 30
                        // loaded items clears them before adding the new page.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }
                        recyclerAdapter.notifyDataSetChanged();

                        // Load-more is turned off only when page info is present and reports no
                        // next page; a reply without page info leaves it on.
                        if (result.getPage() != null && !result.getPage().isHasNext())
                            mRefreshLayout.setEnableLoadMore(false);
                        else
                            mRefreshLayout.setEnableLoadMore(true);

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
        }

    }

    /**
     * Arguments live in the fragment's Bundle, so shopId and type are still there when the system
     * recreates the fragment.
     */
    public static DPPJFragment newInstance(String shopId, String type) {
        DPPJFragment fragment = new DPPJFragment();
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
        // Requires creation through newInstance, since the arguments are read without a null
        // check.
        shopId = getArguments().getString("shopId");
        type = getArguments().getString("type");

        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // The adapter shares mList, so clearing or appending followed by notifyDataSetChanged is
        // enough to update the rows.
        recyclerAdapter = new DPPJAdapter(mContext, mList);
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);

        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PJLBBean item = (PJLBBean) adapter.getItem(position);
                Map<String, Object> map = new HashMap<>();
                // The item id is turned into a string for the detail screen's "id" extra.
                map.put("id", "" + item.getItemId());
                UiManager.switcher(mContext, map, GoodDetailActivity.class);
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
                pageIndex += 1;
                getDataList();
            }
        });

        getDataList();
    }

    private void getDataList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        // Fixed page size of 15 items per request.
        map.put("pageSize", 15);
        map.put("shopId", shopId);
        map.put("type", type);

        // The host must be a BaseActivity for the cast; the reply returns to handleMsg with arg1
        // 2131.
        UserApi.postMethod(handler, mContext, 2131, 2131, map, Urls.PJ_LIST, (BaseActivity) mContext);
    }
}
