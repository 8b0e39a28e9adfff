/*
 * Lists one category of messages with pull-to-refresh and paging, and lets the user open or delete
 * a row. The category id and name come from the MessageTypeBean argument set by newInstance; the
 * id picks the row adapter and is sent as categoryId. Three requests share the handler: 1068 loads
 * a page into mList, 1069 marks a message read and 1070 deletes one. The last two act on the row
 * saved in alterPosition by the click listener. mList is handed to the adapter, and handleMsg
 * changes it in place and then calls notifyDataSetChanged.
 */
package com.briretia.xf.ui.common.message;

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
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.manager.UiManager;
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
import com.briretia.xf.ui.common.message.adapter.MessageCommentAdapter;
import com.briretia.xf.ui.common.message.adapter.MessageOrderAdapter;
import com.briretia.xf.ui.common.message.adapter.MessageSystemAdapter;
import com.briretia.xf.ui.common.message.bean.MessageBean;
import com.briretia.xf.ui.common.message.bean.MessageTypeBean;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;
import com.briretia.xf.ui.good.order.returns.OrderGoodReturnDetailActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * Set from the arguments in onCreate; it stays null if no arguments were given.
     */
    MessageTypeBean bean;

    Unbinder unbinder;
    private MyBaseQuickAdapter recyclerAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mReclyView;
    private View listNoDataLay;

    private List<MessageBean> mList = new ArrayList<>();

    /**
     * One-based page number for the next list request. Refresh resets it to 1, load-more adds one,
     * and a 4001 reply to a list request takes the step back.
     */
    private int pageIndex = 1;
    /**
     * Row index that the pending read or delete applies to; -1 means none, and each 1069 or 1070
     * reply resets it.
     */
    private int alterPosition = -1;
    /**
     * Category id from the bean, narrowed from long. It chooses the adapter and is sent as
     * categoryId, and stays 0 if arguments were missing.
     */
    private int jumpType;
    private String jumpName;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_fragment_reclyview;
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
                // Undoes the page step so the next load-more asks for the same page again. For
                // example, a 4001 reply for page 3 leaves pageIndex at 2, and the next load-more
                // requests 3 again; a refresh stays at 1. The list keeps its current rows, and the
                // empty view follows mList.
                if (msg.arg1 == 1068) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    recyclerAdapter.notifyDataSetChanged();
                    if (mList != null && mList.size() > 0) {
                        mReclyView.setVisibility(View.VISIBLE);
                        listNoDataLay.setVisibility(View.GONE);
                    } else {
                        mReclyView.setVisibility(View.GONE);
                        listNoDataLay.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1068:
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Page 1 replaces the list and later pages append to it; a null or empty
                        // page adds nothing.
                        List<MessageBean> pageItems = GsonUtil.GsonToList(result.getData(), MessageBean.class);
                        if (pageIndex == 1) {
                            mList.clear();
                        }
                        if (pageItems != null && pageItems.size() > 0) {
                            mList.addAll(pageItems);
                        }
                        recyclerAdapter.notifyDataSetChanged();
                        // Load-more is switched off only when the reply carries page info saying
                        // there is no next page; with no page info it stays on.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // reclyViewRefresh is told whether rows exist, and either the list or the
                        // no-data view is shown to match.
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
                    case 1070:
                        // The bounds check covers the list having shrunk between the tap and this
                        // reply, for example by a refresh that returned fewer rows.
                        if (alterPosition > -1 && mList.size() > alterPosition) {
                            // Deleting an unread row posts the same OperatorEvent that a read
                            // posts, 1069 with the row's push type, before the row is removed.
                            if(mList.get(alterPosition).getIsRead() == 0){
                                EventBus.getDefault().post(new OperatorEvent(1069, mList.get(alterPosition).getPushType()));
                            }
                            mList.remove(alterPosition);
                        }
                        alterPosition = -1;
                        recyclerAdapter.notifyDataSetChanged();
                        break;
                    case 1069:
                        if (alterPosition > -1 && mList.size() > alterPosition) {
                            // The event is posted only when the row was still unread.
                            if (mList.get(alterPosition).getIsRead() == 0) {
                                EventBus.getDefault().post(new OperatorEvent(1069, mList.get(alterPosition).getPushType()));
                            }
                            // The row is marked read locally only after the read request succeeds,
                            // so the adapter sees isRead 1 when notified.
                            mList.get(alterPosition).setIsRead(1);
                        }
                        alterPosition = -1;
                        recyclerAdapter.notifyDataSetChanged();
                        break;
                }

                break;
        }
    }

    /**
     * Arguments go into a Bundle so they survive the system recreating the fragment.
     */
    public static MessageFragment newInstance(MessageTypeBean bean, int position) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (MessageTypeBean) getArguments().getSerializable("bean");
            // The long id is narrowed to int; ids 1, 2 and 4 are the values onInitView handles.
            jumpType = (int)bean.getId();
            jumpName = bean.getName();
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mRefreshLayout = reclyViewRefresh.getRefreshLayout();
        mReclyView = reclyViewRefresh.getReclyView();
        listNoDataLay = reclyViewRefresh.getList_no_data_scorll();
        // Each category has its own row adapter over the shared mList; category 4 also passes its
        // type to MessageCommentAdapter.
        switch (jumpType){
            case 1:
                mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                recyclerAdapter = new MessageSystemAdapter(mContext, mList);
                break;
            case 2:
                mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                recyclerAdapter = new MessageOrderAdapter(mContext, mList);
                break;
            case 4:
                mReclyView.setBackgroundColor(Color.parseColor("#F7F7F7"));
                recyclerAdapter = new MessageCommentAdapter(mContext, mList, 4);
                break;
        }
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Delete remembers the row and sends its message id; the row is removed only
                    // when the 1070 reply arrives.
                    case R.id.del_tv:
                        showProgress("");
                        alterPosition = position;
                        delMsg("" + mList.get(position).getId());
                        break;
                    case R.id.msg_tem_lay:
                        alterPosition = position;
                        if (mList == null || mList.size() <= 0 || mList.get(position) == null) {
                            return;
                        }
                        // pushType picks the destination screen, and itemId is the id passed to
                        // it. The read request is sent on every tap, whether or not the row is
                        // already read, and the row is marked read when its 1069 reply comes back.
                        int type = mList.get(position).getPushType();
                        int id = mList.get(position).getItemId();
                        readMsg(""+mList.get(position).getId());
                        // Types 2–3 open MessageDetailActivity, 4 opens GoodDetailActivity with
                        // type 1, 5–9 open OrderGoodDetailActivity and 10–14 open
                        // OrderGoodReturnDetailActivity. An itemId of 0 or less opens nothing, and
                        // types without a branch open nothing.
                        switch (type) {
                            case 2:
                            case 3:
                                if (id > 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "" + id);
                                    UiManager.switcher(mContext, map, MessageDetailActivity.class);
                                }
                                break;
                            case 4:
                                if (id > 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "" + id);
                                    map.put("type", "1");
                                    UiManager.switcher(mContext, map, GoodDetailActivity.class);
                                }
                                break;
                            case 5:
                                if (id > 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "" + id);
                                    UiManager.switcher(mContext, map, OrderGoodDetailActivity.class);
                                }
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                if (id > 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "" + id);
                                    UiManager.switcher(mContext, map, OrderGoodDetailActivity.class);
                                }
                                break;
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                                if (id > 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "" + id);
                                    UiManager.switcher(mContext, map, OrderGoodReturnDetailActivity.class);
                                }
                                break;
                            case 15:
                                if (id > 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "" + id);
                                }
                                break;
                        }
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which the 1068 reply treats as replacing the list.
                pageIndex = 1;
                getDataList();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a 4001 reply steps it back.
                pageIndex += 1;
                getDataList();
            }
        });
        // First load when the view is set up, with pageIndex at 1.
        getDataList();
    }

    private void getDataList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        // Fixed page size of 15; categoryId limits the list to this tab's category.
        map.put("pageSize", 15);
        map.put("userId", UserUtil.getUserId());
        map.put("categoryId", jumpType);
        UserApi.postMethod(handler, mContext, 1068, 1068, map, Urls.MESSAGELIST, (BaseActivity) mContext);
    }

    //已读某消息
    private void readMsg(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Reply code 1069 routes to the read branch in handleMsg, which uses alterPosition, not
        // this id.
        UserApi.postMethod(handler, mContext, 1069, 1069, map, Urls.MESSAGELOOK, (BaseActivity) mContext);
    }

    //删除某消息
    private void delMsg(String id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        // Reply code 1070 routes to the delete branch, which removes the row at alterPosition.
        UserApi.postMethod(handler, mContext, 1070, 1070, map, Urls.MESSAGEDEL, (BaseActivity) mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the view field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, reclyViewRefresh is null until the view is created again.
        unbinder.unbind();
    }
}
