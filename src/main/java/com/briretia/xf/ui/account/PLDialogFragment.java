/*
 * A dialog listing the comments for one item, given as the "itemId" argument, with pull-to-refresh
 * and page-by-page loading. getDataList posts itemId and pageIndex to Urls.ARTICLE_COMMENT under
 * request code 1077; the reply comes back through the handler to handleMsg as 4001 (failure) or
 * 4002 (success). handleMsg fills the shared mList that PLAdapter displays, keeps pageIndex in
 * step with what has loaded, and switches between the list and the empty-state view. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.briretia.xf.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melladex.base.base.BaseDialogFragment;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.MyBaseQuickAdapter;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.PLAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PLDialogFragment extends BaseDialogFragment {

    @BindView(R.id.recyclerView)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * The refresh layout, recycler view and empty-state view all come from the ReclyViewRefresh
     * wrapper in onInitView.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private MyBaseQuickAdapter recyclerAdapter;
    private View listNoDataLay;
    /**
     * Backing list shared with PLAdapter; it is changed in place and the adapter is told
     * afterwards.
     */
    private List<MessageBean> mList = new ArrayList<MessageBean>() ;
    /**
     * 1-based page to request next: refresh resets it to 1, load-more adds one, and a failed
     * request takes that step back.
     */
    private int pageIndex = 1 ;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.iv_x)
    ImageView ivX;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private Unbinder unbinder;

    /**
     * Stays "" when the dialog has no arguments; with arguments but no "itemId" key,
     * Bundle.getString gives null.
     */
    String itemId = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_fragment_pl;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null){
            itemId = bundle.getString("itemId");
        }
    }


    @Override
    protected void onInitView() {
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));

        // The adapter gets the same mList instance that handleMsg later clears and fills.
        recyclerAdapter = new PLAdapter(mContext, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mReclyView.setLayoutManager(layoutManager);
        mReclyView.setAdapter(recyclerAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always asks for page 1 again, which makes handleMsg replace the list
                // rather than append to it.
                pageIndex = 1;
                getDataList();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getDataList();
            }
        });
        // The first page is requested as soon as the views are set up, without waiting for a pull.
        getDataList();

    }


    private void getDataList() {
        HashMap params = new HashMap<>() ;
        params.put("itemId", itemId);
        params.put("pageIndex", pageIndex);
        // The cast requires the hosting context to be a BaseActivity, otherwise this throws
        // ClassCastException.
        UserApi.postMethod(handler, mContext, 1077, 1077, params, Urls.ARTICLE_COMMENT, (BaseActivity) mContext);
    }


    @Override
    protected void handleMsg(Message msg) {
        NewsResponse<String> result;
        // 4001 is the failure reply and 4002 the success reply; arg1 carries the request code,
        // here only 1077.
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case 1077:
                        // Both indicators are stopped because the failed call could have come from
                        // either a refresh or a load-more.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Takes back the load-more step so the next load-more asks for the same
                        // page again. For example, failing on page 3 leaves pageIndex at 2, and
                        // the next load-more requests 3. Page 1 is never moved below 1.
                        if ( pageIndex > 1 )
                        {
                            pageIndex = pageIndex-1;
                        }

                        recyclerAdapter.notifyDataSetChanged();

                        // The list keeps what it had before, so a failed later page still shows
                        // earlier rows; the empty view appears only when nothing has loaded.
                        if (mList !=null && mList.size()>0) {
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay .setVisibility(View.GONE);
                        } else {
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay .setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
            case 4002:
                result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1077:

                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        List<MessageBean> pageItems = GsonUtil.GsonToList(result.getData(), MessageBean.class);
                        // Page 1 replaces the list and later pages append to it, so a refresh
                        // drops rows from earlier pages.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }

                        recyclerAdapter.notifyDataSetChanged();

                        // Load-more is turned off only when the reply carries page info saying
                        // there is no next page; with no page info it stays on.
                        if ( result.getPage()!=null && !result.getPage().isHasNext() )
                        {
                            mRefreshLayout .setEnableLoadMore(false) ;
                        } else {
                            mRefreshLayout .setEnableLoadMore(true) ;
                        }

                        if (mList !=null && mList.size()>0) {
                            reclyViewRefresh.isHasData(true);
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay .setVisibility(View.GONE);
                        } else {
                            reclyViewRefresh.isHasData(false);
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay .setVisibility(View.VISIBLE);
                        }

                        break;
                }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_x)
    public void onViewClicked() {
        dismiss();
    }
}
