/*
 * Shows a paged list of system or order messages, chosen by the jumpType extra, and lets the user
 * open or delete each one. Requests go out through UserApi.postMethod with the codes 1068 (list
 * page), 1069 (mark read) and 1070 (delete). Replies come back into handleMsg on the shared
 * handler, with msg.arg1 holding the request code: 4002 carries a NewsResponse, and 4001 carries a
 * message to show. mList is the one list behind whichever adapter is chosen, so every change to it
 * is followed by notifyDataSetChanged. pageIndex, alterPosition and readBean carry state from a
 * request to its reply.
 */
package com.briretia.xf.ui.xx;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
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
import com.briretia.xf.ui.account.WDJXActivity;
import com.briretia.xf.ui.account.cwgl.CWGLActivity;
import com.briretia.xf.ui.account.hy.HYOrderDetailActivity;
import com.briretia.xf.ui.account.sjrz.QKDActivity;
import com.briretia.xf.ui.common.message.MessageDetailActivity;
import com.briretia.xf.ui.common.message.adapter.MessageOrderAdapter;
import com.briretia.xf.ui.common.message.adapter.MessageSystemAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;
import com.briretia.xf.ui.good.order.returns.OrderGoodReturnDetailActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private View listNoDataLay;
    private MyBaseQuickAdapter recyclerAdapter;

    private List<MessageBean> mList = new ArrayList<>();
    private int pageIndex = 1;
    private int jumpType;

    /**
     * Row index of the pending delete request; -1 means none. It is reset after each 1070 success
     * reply is handled.
     */
    private int alterPosition = -1;
    /**
     * The row whose read request is pending, kept apart from a delete that may go out before the
     * read's reply comes back.
     */
    private MessageBean readBean;


    /**
     * Dispatches on msg.what and then on msg.arg1. In the 4001 branch only 1068 has its own
     * handling, so 1069 and 1070 there only hide the progress and show the message.
     */
    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                // Progress is hidden on every 4001 reply, which covers the dialog shown before a
                // delete.
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case 1068:
                        // Both finish calls run whichever gesture started the request, so neither
                        // spinner is left running.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Undoes the increment made by onLoadMore so the same page is asked for
                        // again. For example, a failed load from page 2 to 3 leaves pageIndex at
                        // 2, and the next load more requests 3 again. A failed refresh stays at 1.
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        // mList is left as it was, so the empty layout shows only when nothing had
                        // been loaded before.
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
                // The reply's data field holds the page as a string that GsonUtil parses below.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1068:
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();

                        // Parses the data string into MessageBean items with GsonUtil.GsonToList.
                        List<MessageBean> pageItems = GsonUtil.GsonToList(result.getData(), MessageBean.class);
                        // Page 1 replaces the list, as after a refresh; later pages are appended
                        // to it.
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }

                        recyclerAdapter.notifyDataSetChanged();

                        // Load more stays on when the reply has no page info, and turns off only
                        // when the page says there is no next one.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        if (mList != null && mList.size() > 0) {
                            // isHasData is told whether any rows exist, alongside the swap between
                            // the list and the empty layout.
                            reclyViewRefresh.isHasData(true);
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility(View.GONE);
                        } else {
                            reclyViewRefresh.isHasData(false);
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility(View.VISIBLE);
                        }
                        break;


                    case 1069:
                        // readBean is the same object taken from mList, so marking it read also
                        // changes that row in the list.
                        if (readBean != null) {
                            // The event is posted only when the row was still unread.
                            if (readBean.getIsRead() == 0) {
                                EventBus.getDefault().post(new OperatorEvent(1069, readBean.getPushType()));
                            }
                            readBean.setIsRead(1);
                        }
                        readBean = null;
                        // Redraws the rows so the new read state shows.
                        recyclerAdapter.notifyDataSetChanged();
                        break;
                    case 1070:
                        // The size check covers a list shortened by a refresh before this reply.
                        // With alterPosition 2 and five rows, row 2 is removed and four remain; if
                        // only two rows are left, nothing is removed.
                        if (alterPosition > -1) {
                            if (mList.size() > alterPosition) {
                                // Deleting an unread row posts the same 1069 event as reading it.
                                if (mList.get(alterPosition).getIsRead() == 0) {
                                    EventBus.getDefault().post(new OperatorEvent(1069, mList.get(alterPosition).getPushType()));
                                }
                                mList.remove(alterPosition);
                            }
                        }
                        // Reset even when no row was removed, so a stale index is never used
                        // again.
                        alterPosition = -1;
                        recyclerAdapter.notifyDataSetChanged();

                        break;
                }
                break;
        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_message;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        // jumpType defaults to 1 (system messages). It picks the title and adapter below and is
        // also sent as the type field of every list request.
        jumpType = getIntent().getIntExtra("jumpType", 1);
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();

        switch (jumpType) {
            case 1:
                topTitle.setTitle("系统消息");
                mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                // Both adapters are given mList itself, so adding to or removing from mList is
                // what changes the rows shown.
                recyclerAdapter = new MessageSystemAdapter(mContext, mList);
                break;
            case 2:
                topTitle.setTitle("订单消息");
                mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                recyclerAdapter = new MessageOrderAdapter(mContext, mList);
                break;
        }


        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));

        mReclyView.setAdapter(recyclerAdapter);

        // Child clicks are dispatched by view id: del_tv deletes the row and msg_tem_lay opens it.
        recyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.del_tv:
                        showProgress("");
                        // The position is stored before delMsg so the 1070 reply knows which row
                        // to remove. The progress shown here is hidden in handleMsg.
                        alterPosition = position;
                        delMsg(mList.get(position).getId() + "");
                        break;
                    case R.id.msg_tem_lay:
                        // Guards against a click that arrives when the list is empty or the row is
                        // null.
                        if (mList == null || mList.size() <= 0) {
                            return;
                        }
                        if (mList.get(position) == null) {
                            return;
                        }
                        // pushType picks the screen to open, and itemId is the id handed to detail
                        // screens, which open only when it is above 0. Type 2 also needs an id
                        // above 0 but passes the url and name instead. Types 3, 4, 6, 7 and 16
                        // open their screens without an id.
                        int type = mList.get(position).getPushType();
                        final int id = mList.get(position).getItemId();
                        // The read request goes out for every pushType, including ones with no
                        // screen below. Navigation does not wait for its reply, which marks this row read.
                        readBean = mList.get(position);
                        readMsg(mList.get(position).getId() + "");
                        switch (type) {
                            case 1:
                                //系统消息
                                if (id > 0) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", id + "");
                                    UiManager.switcher(mContext, map, MessageDetailActivity.class);
                                }
                                break;
                            case 2:
                                //banner
                                if (id > 0) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("url", mList.get(position).getUrl());
                                    map.put("name", mList.get(position).getName());
                                    UiManager.switcher(mContext, map, MessageDetailActivity.class);
                                }
                                break;
                            case 3:
                            case 4:
                                UiManager.switcher(mContext, QKDActivity.class);
                                break;
                            case 6:
                                UiManager.switcher(mContext, CWGLActivity.class);
                                break;
                            case 7:
                                UiManager.switcher(mContext, WDJXActivity.class);
                                break;
                            case 8:
                                //会员订单详情
                                if (id > 0) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", id + "");
                                    UiManager.switcher(mContext, map, HYOrderDetailActivity.class);
                                }
                                break;
                            case 9:
                            case 10:
                            case 11:
                                //订单详情
                                if (id > 0) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", id + "");
                                    UiManager.switcher(mContext, map, OrderGoodDetailActivity.class);
                                }
                                break;
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                                //售后申请订单详情
                                if (id > 0) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("id", id + "");
                                    UiManager.switcher(mContext, map, OrderGoodReturnDetailActivity.class);
                                }

                                break;
                            case 16:
                                //财务 余额变动
                                UiManager.switcher(mContext, CWGLActivity.class);
                                break;
                        }
                        break;
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which makes the 1068 reply clear mList before
                // adding items.
                pageIndex = 1;
                getDataList();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex moves forward before the request, and a failed reply moves it back.
                pageIndex++;
                getDataList();
            }
        });

        // The first page is requested once the views and listeners are set up.
        getDataList();
    }

    /**
     * Requests page pageIndex of messages of type jumpType for the current user; the reply reaches
     * handleMsg under 1068.
     */
    private void getDataList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("type", jumpType);
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext, 1068, 1068, map, Urls.MESSAGELIST, (BaseActivity) mContext);

    }

    /**
     * Sends the id to be marked read; the 1069 reply updates readBean.
     */
    private void readMsg(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        UserApi.postMethod(handler, mContext, 1069, 1069, map, Urls.MESSAGELOOK, (BaseActivity) mContext);

    }

    /**
     * Sends the id to be deleted; the 1070 reply removes the row at alterPosition.
     */
    private void delMsg(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        UserApi.postMethod(handler, mContext, 1070, 1070, map, Urls.MESSAGEDEL, (BaseActivity) mContext);

    }
}
