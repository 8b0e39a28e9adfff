/*
 * Loads a paged list of fans into a pull-to-refresh RecyclerView and shows an empty layout when
 * nothing has been loaded. newInstance stores a position argument that onCreate reads into
 * jumpType. getDataList sends jumpType as the request's type, together with pageIndex, a page size
 * of 15 and the user id. On a success message, handleMsg parses the data into FSBean items,
 * replaces or extends mList depending on pageIndex, and updates load-more and the empty state. On
 * a failure it rolls pageIndex back. Pull-to-refresh resets pageIndex to 1, and load-more
 * increments it before each request.
 */
package com.briretia.xf.ui.account.fs;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.FSAdapter;
import com.briretia.xf.ui.account.bean.FSBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FSFragment extends BaseFragment {
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * Set in onCreateView and used in onDestroyView to clear reclyViewRefresh.
     */
    Unbinder unbinder;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private MyBaseQuickAdapter recyclerAdapter;
    private View listNoDataLay;
    /**
     * Rows shown by the adapter; cleared only when page 1 arrives, so each later page is appended.
     */
    private List<FSBean> mList = new ArrayList<>();
    /**
     * Page the pending request asks for; starts at 1 and is moved by the refresh and load-more
     * listeners.
     */
    private int pageIndex = 1;
    private int alterPosition = -1;
    /**
     * Sent as the request's type: the position passed to newInstance, or 0 if no arguments were
     * set.
     */
    private int jumpType;

    private String jumpName;

    @Override
    protected int getLayoutResource() {
        return R.layout.fs_reclyview;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                //获取列表
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                // Both are called because the reply does not say whether a refresh or a load-more
                // started the request.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                List<FSBean> fsBean = GsonUtil.GsonToList(result.getData(), FSBean.class);
                // Page 1 replaces the list. For example, a refresh resets pageIndex to 1, so the
                // old rows are dropped before the new 15 or fewer are added.
                if (pageIndex == 1) {
                    mList.clear();
                }
                // A null or empty page adds nothing and leaves earlier pages in place.
                if (fsBean != null && fsBean.size() > 0) {
                    mList.addAll(fsBean);
                }
                recyclerAdapter.notifyDataSetChanged();
                //设置分页
                if (result.getPage() != null) {
                    // Load-more is turned off only when the reply reports no next page; a reply
                    // without page info keeps it enabled.
                    if (!result.getPage().isHasNext()) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                //是否需要显示数据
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
            case 4001:
                //获取列表失败
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again. For example, a failed request for page 3 leaves pageIndex at 2; page
                // 1 is left unchanged.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                recyclerAdapter.notifyDataSetChanged();

                //是否需要显示数据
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
     * position becomes jumpType; FSActivity passes 1 for its first tab and 2 for its second.
     */
    public static FSFragment newInstance(int position) {
        FSFragment fragment = new FSFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jumpType = getArguments().getInt("position");
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The refresh layout, list and empty view all come from the bound ReclyViewRefresh, so
        // that field must already be bound when this runs.
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        // The adapter is built over mList, and every change to mList in handleMsg is followed by
        // notifyDataSetChanged.
        recyclerAdapter = new FSAdapter(mContext, mList);
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        // The first request uses the current pageIndex, which is 1 on a new fragment.
        getDataList();
    }

    private void getDataList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 15);
        map.put("userId", UserUtil.getUserId());
        map.put("type", jumpType);
        // mContext is cast to BaseActivity, so the host must be one, as FSActivity is.
        UserApi.postMethod(handler, mContext, 2111, 2111, map, Urls.FANSLIST, (BaseActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has produced the root view; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, reclyViewRefresh is null until the view is bound again.
        unbinder.unbind();
    }
}
