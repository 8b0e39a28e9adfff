/*
 * Shows a paged list of report reasons for an item, lets the user pick one and, after a confirm
 * dialog, posts the report. onCreate reads itemId and type from the intent, requests the first
 * page and wires pull-to-refresh and load-more to pageIndex. Responses arrive in handleMsg: what
 * 4002 is success, 4001 failure, and arg1 tells which request (1386 reason list, 1385 report). The
 * reason list and the adapter's selected position are shared by the handler, listeners and report;
 * a successful report returns result 1385 and closes the screen.
 */
package com.briretia.xf.ui.report;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 举报原因列表
 */
public class ReportReasonActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * Taken from reclyViewRefresh in onCreate; null before that, so every use checks it.
     */
    private SmartRefreshLayout refreshLayout;

    private ReportAdapter adapter;
    private String itemId;
    private String complainReasonId;
    private String type;
    /**
     * One-based page number; refresh resets it to 1, load more increments it before requesting.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list object, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<ReportBean> list = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                //失败
                hideProgress();
                // Only a failed reason-list request touches the list; on page 1 it is cleared so
                // the empty state shows, while a failed report only hides progress and shows the
                // message.
                if (msg.arg2 == 1386 && msg.arg1 == 1386) {
                    if (pageIndex == 1) {
                        list.clear();
                    }
                    refreshShow();
                }

                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                //成功
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {

                    case 1386:
                        //举报原因列表获取成功
                        List<ReportBean> list1 = null;
                        if (result.getData() != null) {
                            try {
                                // A parse error leaves list1 null, which is handled like an empty
                                // page.
                                list1 = GsonUtil.GsonToList(result.getData(), ReportBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Page 1 replaces the list and later pages append; after a refresh the
                        // list holds only the new first page.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (list1 != null && list1.size() > 0) {
                            list.addAll(list1);
                        }
                        refreshShow();
                        if (refreshLayout != null) {
                            // Load more stays enabled only while the server reports another page;
                            // it starts disabled in onCreate.
                            if (result.getPage() != null && result.getPage().isHasNext()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        break;
                    case 1385:
                        hideProgress();
                        // Returns result code 1385 with the original intent so the caller can see
                        // a report was sent.
                        setResult(1385, getIntent());
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the empty state, stops both refresh and load-more spinners, moves selection
     * back to the first row and redraws.
     */
    private void refreshShow() {
        if (reclyViewRefresh != null) {
            if (list != null && list.size() > 0) {
                reclyViewRefresh.isHasData(true);
            } else {
                reclyViewRefresh.isHasData(false);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Runs after every load, including load more and failures, so the selection always returns
        // to row 0.
        adapter.setPostion(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                ReportReasonActivity.this.finish();
            }
        });
        topTitle.setBgColor(3, this);
        topTitle.setTitle("举报");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemId = getIntent().getStringExtra("itemId");
        type = getIntent().getStringExtra("type");
        // The request is sent before the listeners and adapter are set up; its result comes back
        // later through handler.
        getData();

        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setEnableRefresh(true);
        reclyViewRefresh.setLoadingListener(new ReclyViewRefresh.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);//禁用上拉加载更多

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new ReportAdapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // Stores the tapped position and redraws all rows so only that one shows as
                // selected.
                ReportReasonActivity.this.adapter.setPostion(position);
                ReportReasonActivity.this.adapter.notifyDataSetChanged();

            }
        });

        reclyViewRefresh.setLayoutManager(layoutManager, adapter);
    }

    private void report() {
        // Nothing is sent when the selection is outside the list, for example when the list is
        // empty and the position is 0.
        if (adapter.getPostion() < 0 || adapter.getPostion() >= list.size()) {
            return;
        }
        showProgress("");
        // String concatenation turns the id and name into text; a null name becomes "null".
        complainReasonId = "" + list.get(adapter.getPostion()).getId();
        String complainReasonContent = "" + list.get(adapter.getPostion()).getName();
        HashMap datas = new HashMap<>();
        datas.put("userId", UserUtil.getUserId());
        datas.put("itemId", itemId);
        datas.put("type", type);
        datas.put("complainReasonId", complainReasonId);
        datas.put("content", complainReasonContent);

        // Request codes 1385 route the response to the 1385 branch in handleMsg.
        UserApi.postMethod(handler, mContext,
                1385, 1385, datas, Urls.REPORT, (BaseActivity) mContext);
    }

    private void getData() {
        HashMap datas = new HashMap<>();
        datas.put("type", type);
        datas.put("pageIndex", "" + pageIndex);
        UserApi.postMethod(handler, mContext,
                1386, 1386, datas, Urls.REPORT_REASON, (BaseActivity) mContext);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Only the confirm button triggers report; no action is given for the cancel button.
        DialogUtil.showDailog(mContext, "是否确定要举报该条信息?", "取消", "我要举报", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        report();
                    }
                },
                null);

    }

}
