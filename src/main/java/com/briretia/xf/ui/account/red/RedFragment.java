/*
 * Shows one status-filtered, paged list of the current user's red packets inside a refresh layout.
 * newInstance stores the status in the arguments, onCreate copies it into jumpType, and onInitView
 * wires the list and its refresh and load-more listeners, then fires the first request.
 * getDataList posts with code 2143. handleMsg matches that code on a 4002 reply to replace or
 * extend mList, while a 4001 reply rolls back pageIndex and updates the empty view. Unlike
 * RedActivity, no month is sent.
 */
package com.briretia.xf.ui.account.red;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.briretia.xf.ui.account.adapter.RedAdapter;
import com.briretia.xf.ui.account.bean.HBLBBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RedFragment extends BaseFragment {
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * Pulled out of reclyViewRefresh in onInitView, so these stay null until then.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private View listNoDataLay;
    private MyBaseQuickAdapter recyclerAdapter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Given to the adapter; page 1 replies replace its contents and later pages append.
     */
    private List<HBLBBean> mList = new ArrayList<>();

    /**
     * Reset to 1 by refresh, incremented by load-more, and lowered by one when a request fails.
     */
    private int pageIndex = 1;// 刷新 1  加载更多 +1
    /**
     * Stays null when the fragment has no arguments, and is then sent as a null status.
     */
    private String jumpType;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutResource() {
        return R.layout.red_reclyview;
    }

    public RedFragment() {}

    @Override
    protected void handleMsg(Message message) {
        super.handleMsg(message);
        switch (message.what) {
            case 4001://dissmiss_dialog
                hideProgress();
                if (message.obj != null)
                    showMessage(message.obj.toString());
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();

                // Every request here uses code 2143, so any failure after a load-more undoes the
                // increment, and the > 1 guard keeps it at page 1 or above. For example, a failed
                // page 2 leaves it at 1, and the next load-more asks for 2 again.
                if ( pageIndex > 1 )
                    pageIndex -- ;

                recyclerAdapter.notifyDataSetChanged();

                // Runs even on failure, so an empty first load still shows the empty view.
                if ( mList != null && mList.size() > 0) {
                    mReclyView.setVisibility(View.VISIBLE);
                    listNoDataLay.setVisibility( View.GONE );
                }else {
                    mReclyView.setVisibility(View.GONE);
                    listNoDataLay.setVisibility( View.VISIBLE );
                }


                break;
            case 4002://success
                NewsResponse<String> result = (NewsResponse) message.obj;
                hideProgress();
                switch ( message.arg1 ){

                    case 2143:
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        List<HBLBBean> pageItems = GsonUtil.GsonToList(result.getData(), HBLBBean.class);
                        // Page 1 replaces the list and later pages are appended, so a first page
                        // with no items leaves the empty view showing.
                        if (pageIndex == 1) {
                            mList.clear();
                        }

                        if ( pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }
                        recyclerAdapter.notifyDataSetChanged();

                        // Load-more is disabled only when page info is present and reports no next
                        // page.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        }else{
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        if ( mList != null && mList.size() > 0) {
                            reclyViewRefresh.isHasData(true);
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility( View.GONE );
                        }else{
                            reclyViewRefresh.isHasData(false);
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility( View.VISIBLE );
                        }

                        break;

                }
                break;
        }
    }

    /**
     * Puts the status in the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static RedFragment newInstance(String jumpType) {
        RedFragment fragment = new RedFragment();
        Bundle args = new Bundle();
        args.putString("jumpType", jumpType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-arg constructor is used directly, which leaves jumpType
        // null.
        if (getArguments() != null) {
            jumpType = getArguments().getString("jumpType");
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        //refreshlayout
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
        recyclerAdapter = new RedAdapter(mContext, mList);
        //线性布局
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
                // Refresh restarts at page 1, so the 2143 handler clears mList.
                pageIndex = 1;
                getDataList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request is sent; the 4001 branch rolls it back on
                // failure.
                pageIndex++;
                getDataList();
            }
        });

        // The first load runs with pageIndex 1 and the jumpType read in onCreate.
        getDataList();

    }

    /**
     * Sends the user, the status filter taken from the arguments, and the page.
     */
    private void getDataList(){
        HashMap<String , Object> params = new HashMap<>();
        params.put("userId" , UserUtil.getUserId());
        params.put("status" , jumpType);
        params.put("pageIndex" , pageIndex);
        // The reply comes back with 2143 in message.arg1 and is handled in handleMsg.
        UserApi.postMethod(handler, mContext, 2143, 2143, params, Urls.REDPACKET_LIST , (BaseActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view built by the base class, and keeps the Unbinder
        // so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, which comes before this call in the fragment
        // lifecycle.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
    }
}
