/*
 * Shows a paged list of the user's delivery addresses and lets the user add, edit, delete, set a
 * default, or pick one address and return it to the caller. Requests go through UserApi.postMethod
 * with a code of 1104 (list), 1103 (delete) or 1102 (update), and replies come back through
 * handleMsg, which branches on msg.what and then on msg.arg1. The list, the adapter, pageIndex and
 * the isAlter/itemId pair are shared across click handlers, handleMsg and onEvent. Events 1102 and
 * 1103 from other screens set off a reload that searches page after page for itemId and posts the
 * found address, or null, as event 1104.
 */
package com.briretia.xf.ui.good.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.address.adapter.AddressListAdapter;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view)
    RecyclerView mReclyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.list_no_data_tv)
    TextView listNoDataTv;
    @BindView(R.id.list_view_tv)
    TextView listViewTv;
    @BindView(R.id.list_no_data_btn)
    TextView listNoDataBtn;
    @BindView(R.id.list_no_data_imv)
    ImageView listNoDataImv;
    @BindView(R.id.list_no_data_lay)
    View listNoDataLay;

    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    /**
     * The list is handed to AddressListAdapter and changed in place here before each
     * notifyDataSetChanged call; positions from the click callbacks index into it.
     */
    private List<AddressBean> mList = new ArrayList<>();
    private AddressListAdapter recyclerAdapter;
    /**
     * Read from the launching intent, with 0 when absent; only a positive value turns on the
     * post-edit search in handleMsg.
     */
    private long itemId;
    private int jumpType;//0:默认我的收货地址 1:切换地址
    /**
     * pageIndex is 1-based. Refresh and reloads set it to 1, and load-more raises it before
     * sending, so a failed list request has to lower it again.
     */
    private int pageIndex = 1;
    /**
     * Set by onEvent, and cleared once the search for itemId ends, whether or not the address was
     * found.
     */
    private boolean isAlter = false;
    /**
     * Cleared just before a default toggle is sent, and set back on its 1102 reply or on any 4001
     * reply.
     */
    public boolean isDef = true; //是否修改过默认地址

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_recycler_view;
    }

    /**
     * Both the empty-state button and the list button open AddressAddActivity with no extras.
     */
    @OnClick({R.id.list_no_data_btn, R.id.list_view_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.list_no_data_btn:
            case R.id.list_view_btn:
                UiManager.switcher(mContext, AddressAddActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView are only filled by this call, so any code using them must
        // run after it.
        ButterKnife.bind(this);

    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {

            // This branch casts msg.obj to a NewsResponse whose data is JSON text. arg1 tells
            // which request the reply belongs to.
            case 4002:
                @SuppressWarnings("unchecked") final NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1104://获取地址列表
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        List<AddressBean> addressBean = GsonUtil.GsonToList(result.getData(), AddressBean.class);
                        // Page 1 replaces the list and later pages append to it. For example,
                        // after a refresh the new items replace all shown ones, while page 2 adds
                        // its up to 20 items after page 1's.
                        if (pageIndex == 1) {
                            mList.clear();
                        }

                        if (addressBean != null && addressBean.size() > 0) {
                            mList.addAll(addressBean);

                            // The search covers every page loaded so far, not only the one that
                            // just arrived.
                            if (isAlter && itemId > 0) {//编辑地址
                                AddressBean bean = null;
                                for (int i = 0; i < mList.size(); i++) {
                                    AddressBean temp = mList.get(i);
                                    if (itemId == temp.getId()) {
                                        bean = temp;
                                        break;
                                    }
                                }
                                if (bean != null) {
                                    EventBus.getDefault().post(new OperatorEvent(1104, bean));
                                    isAlter = false;
                                } else if (result.getPage() != null && result.getPage().isHasNext()) {
                                    // Not loaded yet; keep looking on the next page.
                                    pageIndex++;
                                    // The next page's reply comes back here with isAlter still
                                    // set, so the search goes on until the address is found or no
                                    // page is left.
                                    getAddressList();
                                } else {
                                    // A null payload tells subscribers that the edited address was
                                    // not in any loaded page.
                                    EventBus.getDefault().post(new OperatorEvent(1104, null));
                                    isAlter = false;
                                }
                            }
                        }

                        recyclerAdapter.notifyDataSetChanged();
                        // When the reply carries no page info, load-more stays enabled.
                        if (result.getPage() != null && !result.getPage().isHasNext()) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        // Shows the list when any item is loaded, and otherwise shows the
                        // empty-state layout and hides the shadow.
                        if (mList != null && mList.size() > 0) {
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility(View.GONE);
                            ivShadow.setVisibility(View.VISIBLE);
                        } else {
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility(View.VISIBLE);
                            ivShadow.setVisibility(View.GONE);
                        }
                        hideProgress();
                        break;
                    case 1103: //删除地址
                        // After a delete, the list is reloaded from the first page so the removed
                        // entry is dropped.
                        pageIndex = 1;
                        getAddressList();
                        break;
                    case 1102://更新地址
                        pageIndex = 1;
                        getAddressList();
                        // Re-enables after the default toggle's reply, once the reload has been
                        // sent.
                        isDef = true;
                        break;
                }
                break;

            case 4001:
                hideProgress();
                // Shows the reply text when present, for a failed reply to any request.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Reset for every 4001 reply, not only the one for a default toggle.
                isDef = true;
                switch (msg.arg1) {
                    case 1104:
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                        // Undoes the load-more step so the next load-more asks for the same page
                        // again. For example, if page 3 fails, pageIndex goes back to 2 and the
                        // next pull requests 3 again. Page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }

                        // Items already shown are kept on failure; only the refresh state and the
                        // visibility are updated.
                        recyclerAdapter.notifyDataSetChanged();

                        if (mList != null && mList.size() > 0) {
                            mReclyView.setVisibility(View.VISIBLE);
                            listNoDataLay.setVisibility(View.GONE);
                            ivShadow.setVisibility(View.VISIBLE);
                        } else {
                            mReclyView.setVisibility(View.GONE);
                            listNoDataLay.setVisibility(View.VISIBLE);
                            ivShadow.setVisibility(View.GONE);
                        }
                        break;

                }
                break;
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        ivShadow.setVisibility(View.GONE);
        listNoDataBtn.setVisibility(View.GONE);
        listNoDataTv.setText("暂时还没有收货地址，快去添加吧");
        // Both extras default to 0 when absent, which means no edit search and the plain
        // address-list mode.
        itemId = getIntent().getLongExtra("itemId", 0);
        jumpType = getIntent().getIntExtra("jumpType", 0);
        topTitle.setTitle("收货地址");
        topTitle.setBgColor(3, this);
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {

            @Override
            public void onLeftBtnClick() {
                AddressListActivity.this.hintKbTwo();
                AddressListActivity.this.finish();
            }
        });
        mReclyView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter is created over mList itself, so later changes to mList reach the list once
        // it is notified.
        recyclerAdapter = new AddressListAdapter(mContext, mList);
        mReclyView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_del:
                        // The delete request goes out only after the user confirms, with the
                        // address id sent as a string.
                        DialogUtil.showDailog(mContext, "您确定要删除该收货地址么？", "取消", "确认", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                delAddress(mList.get(position).getId() + "");
                            }
                        }, null );
                        break;

                    case R.id.btn_edit:
                        // Passes the tapped address to AddressAddActivity as itemBean with
                        // jumpType 1.
                        HashMap<String, Object> mHashMaps = new HashMap<>();
                        mHashMaps.put("jumpType", 1);
                        mHashMaps.put("itemBean", mList.get(position));
                        UiManager.switcher(mContext, mHashMaps, AddressAddActivity.class);
                        break;

                    case R.id.iv_default:
                        // Toggles the flag: an isDef of 0 sends "1", and any other value sends
                        // "0". For example, the current default with isDef 1 is sent as "0".
                        String isDe = "0";
                        if (mList.get(position).getIsDef() == 0) {
                            isDe = "1";
                        }
                        isDef = false;
                        upData(mList.get(position), isDe);
                        break;
                }
            }
        });

        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When jumpType is 1, the tapped address goes back to the caller in the launching
                // intent's bean extra with result code 1162, and the screen closes. Otherwise a
                // tap opens it like the edit button does.
                if (jumpType == 1) {
                    Intent intent = getIntent();
                    intent.putExtra("bean", (Serializable) mList.get(position));
                    setResult(1162, intent);
                    AddressListActivity.this.finish();
                } else {
                    HashMap<String, Object> mHashMaps = new HashMap<>();
                    mHashMaps.put("jumpType", 1);
                    mHashMaps.put("itemBean", mList.get(position));
                    UiManager.switcher(mContext, mHashMaps, AddressAddActivity.class);
                }
            }
        });

        // Pull-to-refresh always reloads from page 1, which clears the list once the reply
        // arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getAddressList();
            }
        });

        // Advances before sending; the failure branch in handleMsg steps back if the request
        // fails.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getAddressList();
            }
        });
        // The first load of page 1 runs as soon as the views are set up.
        getAddressList();
    }


    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // Asks for 20 addresses per page ordered by isDef; userId is added only when a user is
        // logged in.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", 20);
        if (UserUtil.isLogin())
            paramsMap.put("userId", UserUtil.getUserId());
        paramsMap.put("order", "isDef");
        // Tags the request with 1104, the same code that handleMsg looks for in arg1.
        UserApi.postMethod(handler, mContext, 1104, 1104, paramsMap, Urls.ADDRESSLIST, (BaseActivity) mContext);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperatorEvent operatorEvent) {
        // Events 1102 and 1103 mark an edit in progress and reload from page 1, so that handleMsg
        // will search for itemId. Other types are ignored. ThreadMode.MAIN delivers the event on
        // the main thread, so this can touch the views.
        int type = operatorEvent.getType();
        //更改了地址信息
        switch (type) {
            case 1102://修改地址信息
            case 1103:
                isAlter = true;
                pageIndex = 1;
                getAddressList();
                break;
        }
    }

    //删除地址
    private void delAddress(String id) {
        // Shows progress, which handleMsg hides when the reply arrives.
        showProgress("");
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", UserUtil.getUserId());
        paramsMap.put("id", id);
        UserApi.postMethod(handler, mContext, 1103, 1103, paramsMap, Urls.ADDRESSDEL, this);
    }

    /**
     * 更新默认地址
     */
    private void upData(AddressBean addressBean, String isDef) {
        // Sends every field of the address as loaded in the list, together with the new isDef
        // value, so only the default flag differs from the stored address.
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", UserUtil.getUserId());
        paramsMap.put("id", addressBean.getId());
        paramsMap.put("isDef", isDef);
        paramsMap.put("provinceId", addressBean.getProvinceId());
        paramsMap.put("cityId", addressBean.getCityId());
        paramsMap.put("areaId", addressBean.getAreaId());
        paramsMap.put("name", addressBean.getName());
        paramsMap.put("phone", addressBean.getPhone());
        paramsMap.put("address", addressBean.getAddress());
        // A 1102 reply reloads the list from page 1 and sets isDef back to true.
        UserApi.postMethod(handler, mContext, 1102, 1102, paramsMap, Urls.ADDRESSUPDATA, this);
    }

}
