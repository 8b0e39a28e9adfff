/*
 * Paged list of the users this account has invited, with pull-to-refresh and load-more. pageIndex
 * holds the page to request: refresh resets it to 1 and load-more increments it. getDataList sends
 * it with a page size of 15 under request code 1166. handleMsg replaces or extends mList from the
 * reply, notifies the adapter, which shares that list instance, and switches between the list and
 * the empty-state layout. Load-more stays enabled unless a reply carries page info saying there is
 * no next page.
 */
package com.briretia.xf.ui.account.share;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareListActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view)
    RecyclerView mReclyView;
    @BindView(R.id.ll_publish_no)
    LinearLayout llPublishNo;
    @BindView(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @BindView(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @BindView(R.id.list_no_data_btn)
    TextView listNoDataBtn;
    @BindView(R.id.list_no_data_scorll)
    RelativeLayout llNoDataContent;
    @BindView(R.id.list_no_data_lay)
    View listNoDataLay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * 1-based page number for the current or next request. A failed load-more rolls it back, so
     * the next attempt asks for the same page again.
     */
    private int pageIndex = 1;
    private ShareUserAdapter recyclerAdapter;
    /**
     * The adapter holds this same list instance, so changes here show after notifyDataSetChanged.
     * It is only cleared and appended in place, never replaced.
     */
    private List<ShareBean> mList=new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycler_view;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case 1166://邀请记录
                        // Both the refresh and load-more indicators are stopped, whichever gesture
                        // started the request.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // A failed first page clears whatever was shown, which leaves the empty
                        // state visible.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        // On a failed later page, pageIndex steps back to the last page that
                        // loaded. A failed load of page 3 leaves it at 2, and the next load-more
                        // asks for 3 again.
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
                        break;
                }
                break;
            case 4002:
                NewsResponse<String> obj = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1166://邀请记录
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        List<ShareBean> list = GsonUtil.GsonToList(obj.getData(), ShareBean.class);
                        // Page 1 replaces the list and later pages append to it. A null or empty
                        // reply list appends nothing.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (list != null && list.size() > 0)
                            mList.addAll(list);

                        recyclerAdapter.notifyDataSetChanged();
                        if (obj.getPage() != null && !obj.getPage().isHasNext()) { //为空说明后台没有分页返回时，不取消footer显示，一直显示
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // mList is never null here. The check shows the list when it has items and
                        // the empty-state layout otherwise.
                        if (mList != null && mList.size() > 0) {
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility(View.GONE);
                        } else {
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                break;
        }
    }


    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("邀请记录");
        topTitle.setBgColor(3, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();

            }
        });
        // The adapter must exist before the getDataList call below, because every reply calls
        // notifyDataSetChanged on it.
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerAdapter = new ShareUserAdapter(mContext, mList);
        mReclyView.setAdapter(recyclerAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                getDataList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request is sent; a failed reply undoes this in handleMsg.
                pageIndex++;
                getDataList();
            }
        });
        getDataList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getDataList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 15);
        // The current user's id is sent as inviteId along with the page number and size.
        params.put("inviteId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1166, 1166,
                           params, Urls.INVITELIST, (BaseActivity) mContext);
    }


}
