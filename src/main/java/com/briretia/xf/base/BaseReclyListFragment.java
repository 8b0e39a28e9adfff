/*
 * Shows one paged, pull-to-refresh list whose adapter, layout manager, item class, request URL and
 * click behavior are all picked from the listType and other settings of a BaseAdapterDataBean. The
 * bean is set through newInstance, then onInitView runs initData to build the adapter and wire its
 * listeners, and then refresh to request page 1. Every request goes through getData to
 * UserApi.postMethod, and the answer comes back in handleMsg, which parses the JSON into beanClass
 * and replaces or extends list. For the collection types, the adapter's list of chosen ids is
 * reported to an OnCollectChooseClick. For two order types a background ticker advances the
 * adapter's server time each second, and EventBus events make matching lists reload.
 */
package com.briretia.xf.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.LogUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.event.RefreshCollect;
import com.briretia.xf.event.RefreshNumberBean;
import com.briretia.xf.event.RefreshOrderEvent;
import com.briretia.xf.event.RefreshOrderGoodEvent;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.BaseBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.AccountFansAdapter;
import com.briretia.xf.ui.account.adapter.BMDDAdapter;
import com.briretia.xf.ui.account.adapter.CouponAdapter;
import com.briretia.xf.ui.account.bean.CollectBean;
import com.briretia.xf.ui.account.bean.CouponBean;
import com.briretia.xf.ui.account.bean.DPLBBean;
import com.briretia.xf.ui.account.bean.FocusBean;
import com.briretia.xf.ui.account.bean.HYDDLBBean;
import com.briretia.xf.ui.account.collect.CollectDPAdapter;
import com.briretia.xf.ui.account.collect.CollectHYAdapter;
import com.briretia.xf.ui.account.collect.CollectSJAdapter;
import com.briretia.xf.ui.account.collect.CollectSPAdapter;
import com.briretia.xf.ui.account.hy.HYXQActivity;
import com.briretia.xf.ui.common.pop.PayPop;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.order.LogisticsActivity;
import com.briretia.xf.ui.good.order.OrderCommendActivity;
import com.briretia.xf.ui.good.order.adapter.GoodOrderAdapter;
import com.briretia.xf.ui.good.order.bean.OrderBean;
import com.briretia.xf.ui.good.order.returns.ReturnApplyActivity;
import com.briretia.xf.ui.shop.adapter.SearchShopListAdapter;
import com.briretia.xf.ui.shop.bean.ShopBean;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the refresh widget's loading callbacks: pulling down reaches onRefresh and scrolling
 * past the end reaches onLoadMore, and both end in getData with the current pageIndex.
 */
public class BaseReclyListFragment extends BaseFragment implements ReclyViewRefresh.LoadingListener {

    /**
     * Bound by ButterKnife in onCreateView, so it is null before then; getAdapterFromType and
     * initData dereference it, so binding must already have happened when they run.
     */
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    BaseAdapterDataBean baseAdpterDataBean;
    Unbinder unbinder;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh, raised by
     * onLoadMore, and lowered again when a later page fails, so the next load retries that page.
     */
    private int pageIndex = 1;
    /**
     * Rows of the list, created afresh in getAdapterFromType and handed to the adapter there. It
     * stays null when no data bean was set, and pages from page 2 on are appended to it.
     */
    private List list;
    public boolean isSupportClick = true;
    /**
     * mapFrom holds extra request parameters merged into every page request; mapNext holds the
     * extras passed to clsNext when nextStatus is 1.
     */
    private Map mapFrom,  mapNext;
    private Class<?> clsNext;
    private CountDownThread countDownThread;
    private Thread thread;
    private HashMap map;
    /**
     * Operation type of the last order request, stored before posting so the shared 1343 reply can
     * tell a shipping reminder (3) from cancel, delete or receipt.
     */
    int operatType = 0;
    private int operatePosition;
    private int listType;
    private MyBaseQuickAdapter adapter;
    private Class beanClass;
    private OnCollectChooseClick chooseClick;
    /**
     * Index inside the adapter's chosen-id list, set by isContain when an id is found. The
     * child-click handler removes that index and then resets it to -1.
     */
    private int choosePosition;
    /**
     * keyword is sent as a request parameter only when it is neither null nor empty; urls is the
     * endpoint every page request posts to.
     */
    private String keyword,  urls;
    /**
     * Selects the item-click behavior: 1 opens clsNext, 2 returns the item to the calling
     * activity, 3 opens a detail screen chosen by listType, and any other value does nothing.
     */
    private int nextStatus;
    private SmartRefreshLayout refreshLayout;
    /**
     * Refresh layout supplied from outside through onRefresh(SmartRefreshLayout); only its refresh
     * animation is finished, and only when a page reply arrives.
     */
    private SmartRefreshLayout refreshLayoutOut;
    private long timeLong;
    private int status;
    /**
     * List index removed when a 1354, 1374 or 1375 reply arrives; removal happens only while it
     * lies in 0..list.size()-1.
     */
    int delPosition = -1;
    boolean isDel;
    private long shopId;

    /**
     * Stores the keyword and reloads from page 1, so the list is replaced rather than extended.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        onRefresh();
    }

    public List getList() {
        return list;
    }

    public void setBaseAdpterDataBean(BaseAdapterDataBean baseAdpterDataBean) {
        this.baseAdpterDataBean = baseAdpterDataBean;
    }

    /**
     * The data bean must be set before the view is initialized, because initData reads it; a null
     * bean makes initData return before building anything.
     */
    public static BaseReclyListFragment newInstance(BaseAdapterDataBean baseAdpterDataBean) {
        BaseReclyListFragment fragment = new BaseReclyListFragment();
        fragment.setBaseAdpterDataBean(baseAdpterDataBean);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_fragment_reclyview;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        initData();
        refresh();

    }
    /**
     * Picks layout manager, bean class and adapter from listType, and always replaces list with a
     * new empty one. For 1190, for example, it makes a two-column grid of GoodBean rows in a
     * GoodListAdapter. For a type not handled here, adapter keeps its earlier value, beanClass is
     * not set, and the layout stays linear.
     */
    private MyBaseQuickAdapter getAdapterFromType() {
        list = new ArrayList();
        // Default used for any listType the switch does not handle.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        switch (listType) {
            case 1114:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = FocusBean.class;
                adapter = new AccountFansAdapter(mContext, list, 1);
                break;
            case 1181:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = FocusBean.class;
                adapter = new AccountFansAdapter(mContext, list, 2);
                break;
            case 1190:
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new GridLayoutManager(mContext, 2);
                beanClass = GoodBean.class;
                adapter = new GoodListAdapter(mContext, list);
                break;
            case 2101://收藏商品-有编辑状态
                reclyViewRefresh.setBackgroundResource(R.color.white);
                layoutManager = new GridLayoutManager(mContext, 2);
                beanClass = GoodBean.class;
                adapter = new CollectSPAdapter(mContext, list, true);
                break;
            case 2102://收藏店铺-有编辑状态
                reclyViewRefresh.setBackgroundResource(R.color.white);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = DPLBBean.class;
                adapter = new CollectDPAdapter(mContext, list, true);
                break;
            case 2103://收藏商家-有编辑状态
                reclyViewRefresh.setBackgroundResource(R.color.white);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = GoodBean.class;
                adapter = new CollectSJAdapter(mContext, list, true);
                break;
            case 2104://收藏会议-有编辑状态
                reclyViewRefresh.setBackgroundResource(R.color.white);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = CollectBean.class;
                adapter = new CollectHYAdapter(mContext, list, true);
                break;
            case 1105:
            case 1106:
            case 1107:
            case 1108:
            case 1109:
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = OrderBean.class;
                adapter = new GoodOrderAdapter(mContext, list);
                break;
            case 1125:
            case 1126:
            case 1127:
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = CouponBean.class;
                adapter = new CouponAdapter(mContext, list, 3);
                break;
            case 1407://搜索店铺
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = ShopBean.class;
                adapter = new SearchShopListAdapter(mContext, list);
                break;
            case 2106:
            case 2107:
            case 2108:
            case 2109:
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = HYDDLBBean.class;
                adapter = new BMDDAdapter(mContext, list);
                break;
        }
        // The layout manager and the adapter are installed together after the switch, whichever
        // branch ran.
        reclyViewRefresh.setLayoutManager(layoutManager, adapter);
        return adapter;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initData() {
        // Without a data bean nothing is configured: list, adapter and urls stay null.
        if(baseAdpterDataBean == null){
            return;
        }
        listType = baseAdpterDataBean.getListType();
        nextStatus = baseAdpterDataBean.getNextStatus();

        // Must run before anything touches list, since it creates the list that the adapter and
        // the handlers share.
        adapter = getAdapterFromType();
        mapFrom = baseAdpterDataBean.getMapFrom();
        mapNext = baseAdpterDataBean.getMapNext();

        urls = baseAdpterDataBean.getUrls();
        clsNext = baseAdpterDataBean.getClsNext();
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        // Pull-to-refresh follows the bean's setting, while load-more stays off until a page reply
        // reports a next page.
        refreshLayout.setEnableRefresh(baseAdpterDataBean.isFresh());
        reclyViewRefresh.setLoadingListener(this);
        refreshLayout.setEnableLoadMore(false);

        if(adapter != null){
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                    LogUtil.showLog("bean", adapter.getData().get(position).toString());
                    switch (nextStatus) {
                        case 1://到下一个activity
                            // The map is created on first use and kept, so each click overwrites
                            // the "bean" and "sysTimeLong" entries from the previous click.
                            if (mapNext == null) {
                                mapNext = new HashMap();
                            }
                            mapNext.put("bean", adapter.getData().get(position));
                            mapNext.put("sysTimeLong", adapter.getSysTimeLong());
                            UiManager.switcher(mContext, mapNext, clsNext);
                            break;
                        case 2://带回数据-停留在当前activity
                            // Puts the clicked item on the host activity's own intent, sets result
                            // code 1162 and closes the activity. The item must be Serializable,
                            // otherwise the cast fails.
                            Intent intent = getActivity().getIntent();
                            intent.putExtra("bean",  (Serializable) adapter.getData().get(position));
                            getActivity().setResult(1162, intent);
                            getActivity().finish();
                            break;
                        case 3://按列表类型打开详情页
                            // Items with an id below 1 open nothing; 2101 and 2103 both go to
                            // GoodDetailActivity and differ only in the "type" extra, "1" or "2".
                            Map map = new HashMap<>();
                            switch (listType) {
                                case 2103://收藏商家-有编辑状态
                                    GoodBean goodBean2 = (GoodBean) adapter.getItem(position);
                                    if (goodBean2.getId() < 1) {
                                        return;
                                    }
                                    map.put("id", goodBean2.getId() + "");
                                    map.put("type", "2");
                                    UiManager.switcher(mContext, map, GoodDetailActivity.class);
                                    break;
                                case 2101://收藏商品-有编辑状态
                                    GoodBean goodBean1 = (GoodBean) adapter.getItem(position);
                                    if (goodBean1.getId() < 1) {
                                        return;
                                    }
                                    map.put("id", goodBean1.getId() + "");
                                    map.put("type", "1");
                                    UiManager.switcher(mContext, map, GoodDetailActivity.class);
                                    break;
                                case 2102://收藏店铺-有编辑状态
                                    DPLBBean shopBean = (DPLBBean) adapter.getItem(position);
                                    if (shopBean.getId() < 1) {
                                        return;
                                    }
                                    map.put("id", shopBean.getId() + "");
                                    UiManager.switcher(mContext, map, DPActivity.class);
                                    break;
                                case 2104://收藏会议-有编辑状态
                                    CollectBean meetingBean = (CollectBean) adapter.getItem(position);
                                    if (meetingBean.getId() < 1) {
                                        return;
                                    }
                                    map.put("id", meetingBean.getId() + "");
                                    UiManager.switcher(mContext, map, HYXQActivity.class);
                                    break;
                            }
                            break;
                    }
                }
            });
            // Child-view clicks are dispatched by list type first and then by the id of the tapped
            // view.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter1, View v, int position) {
                    switch (listType) {
                        case 2101://收藏商品-有编辑状态
                        case 2103://收藏商家-有编辑状态
                        case 2102://收藏店铺-有编辑状态
                        case 2104://收藏会议-有编辑状态
                            // The collection rows must extend BaseBean, since their id becomes the
                            // selection key.
                            BaseBean collectBean = (BaseBean) list.get(position);
                            switch (v.getId()) {
                                case R.id.iv_choice:
                                    String id = collectBean.getId() + "";
                                    // Toggles the id in the adapter's selection. For example, with
                                    // chosen ids ["5","9"], tapping the row with id 9 makes
                                    // isContain set choosePosition to 1, and that entry is
                                    // removed. Either way the new state is reported through
                                    // setLastPage.
                                    if (isContain(id)) {
                                        adapter.getListChooseCollect().remove(choosePosition);
                                    } else {
                                        adapter.getListChooseCollect().add(id);
                                    }

                                    setLastPage();
                                    choosePosition = -1;
                                    adapter.notifyDataSetChanged();
                                    break;
                            }
                            break;
                        case 1105:
                        case 1106:
                        case 1107:
                        case 1108:
                        case 1109:
                            // Order rows: each button opens a confirmation dialog, a payment popup
                            // or another screen, and the requests they send all use code 1343.
                            OrderBean orderBean = (OrderBean) list.get(position);
                            Logger.json(JSON.toJSONString(orderBean));
                            switch (v.getId()) {
                                case R.id.tv_btn_del:
                                    delOrder(orderBean);
                                    break;
                                case R.id.tv_btn_to_commend:
                                    toCommend(orderBean);
                                    break;
                                case R.id.tv_btn_cancel:
                                    cancelOrder(orderBean);
                                    break;
                                case R.id.tv_btn_pay:
                                    payOrder(orderBean);
                                    break;
                                case R.id.tv_btn_confirm_get:
                                    getShip(orderBean);
                                    break;
                                case R.id.tv_btn_apply_return:
                                    applyReturn(orderBean);
                                    break;
                                case R.id.tv_btn_kefu:
                                    UserUtil.onlineList(mContext, orderBean.getShop().getName(), orderBean.getShop().getEasemobId(), orderBean.getShop().getLogo());
                                    break;
                                case R.id.tv_btn_copy:
                                    UserUtil.copyCode(mContext, orderBean.getCode());
                                    break;
                                case R.id.tv_btn_remind:
                                    operate(orderBean, 3);
                                    break;
                                case R.id.tv_btn_express:
                                    // Logistics data comes from the first ordered good, so the
                                    // order needs at least one entry in getOrderGoods().
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("id", orderBean.getOrderGoods().get(0).getLogisticsCode());
                                    map.put("name", orderBean.getOrderGoods().get(0).getLogisticsCompany());
                                    Logger.d(orderBean.getLogisticsCode());
                                    UiManager.switcher(mContext, map, LogisticsActivity.class);
                                    break;
                            }
                            break;
                        case 2106:
                        case 2107:
                        case 2108:
                        case 2109:
                            // Meeting-order rows: tv_cz1 asks to cancel, tv_cz2 opens payment, and
                            // tv_ddbh copies the order code.
                            HYDDLBBean hyddlbBean = (HYDDLBBean) list.get(position);
                            switch (v.getId()) {
                                case R.id.tv_cz1:
                                    operationOrder(hyddlbBean);
                                    break;
                                case R.id.tv_cz2:
                                    pay(hyddlbBean);
                                    break;
                                case R.id.tv_ddbh:
                                    UserUtil.copyCode(mContext, hyddlbBean.getCode());
                                    break;
                            }
                            break;
                    }
                }
            });
        }
        // Runs once at the end of setup, so the ticker starts and the empty state shows before the
        // first reply arrives.
        refreshShow();
    }

    /**
     * The return screen gets type 1 when the order status is 2 and type 2 for any other status,
     * together with the whole order.
     */
    private void applyReturn(OrderBean orderBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderBean.getStatus() == 2 ? 1 : 2);
        map.put("orderBean", orderBean);
        UiManager.switcher(mContext, map, ReturnApplyActivity.class);
    }

    /**
     * Only after the user confirms does it send the receipt request.
     */
    private void getShip(OrderBean orderBean) {
        DialogUtil.showDailog(mContext, "您确认收到货品了么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                order_receiptorder(orderBean);
            }
        }, null);
    }

    /**
     * Confirmation leads to operate with type 1 on the shared order-operation endpoint.
     */
    private void cancelOrder(OrderBean orderBean) {
        DialogUtil.showDailog(mContext, "您确定要取消该订单么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                operate(orderBean, 1);
            }
        }, null);
    }

    /**
     * Cancels a meeting order with code 2135 after confirmation; handleMsg answers a 2135 reply by
     * reloading page 1.
     */
    private void operationOrder(HYDDLBBean bean) {
        DialogUtil.showDailog(mContext, "您确定要取消该订单么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                showProgress("");
                Map m = new HashMap<>();
                m.put("id", bean.getId());
                m.put("userId", UserUtil.getUserId());
                m.put("type", "1");
                UserApi.postMethod(handler, mContext, 2135,
                        listType, m, Urls.HY_CANCEL, (BaseActivity) mContext);
            }
        }, null);
    }

    /**
     * Sets isDel and then sends operation type 2 after the user confirms.
     */
    private void delOrder(OrderBean orderBean) {
        DialogUtil.showDailog(mContext, "您确定要删除该订单么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                isDel = true;
                operate(orderBean, 2);
            }
        }, null);
    }

    /**
     * operatType must be stored before posting, because the 1343 reply reads it to choose between
     * a reminder toast and a reload.
     */
    private void operate(OrderBean order1, int type) {
        operatType = type;
        showProgress("");
        Map m = new HashMap<>();
        m.put("id", order1.getId());
        m.put("userId", UserUtil.getUserId());
        m.put("type", type);
        UserApi.postMethod(handler, mContext, 1343,
                listType, m, Urls.ORDER_OPERATE, (BaseActivity) mContext);
    }

    /**
     * Sets operatType to 4 and uses a different URL but the same code 1343, so a successful reply
     * reloads the list.
     */
    private void order_receiptorder(OrderBean orderBean) {
        operatType = 4;
        showProgress("");
        Map m = new HashMap<>();
        m.put("id", orderBean.getId());
        m.put("userId", UserUtil.getUserId());
        UserApi.postMethod(handler, mContext, 1343,
                listType, m, Urls.ORDER_RECEIPTORDER, (BaseActivity) mContext);
    }

    private void toCommend(OrderBean orderBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("bean", orderBean);
        UiManager.switcher(mContext, map, OrderCommendActivity.class);
    }

    /**
     * Opens the payment popup with jumpType 1. After a payment choice it posts
     * RefreshOrderGoodEvent for this order id and re-requests the current page without resetting
     * pageIndex.
     */
    private void payOrder(OrderBean finalOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 1);
        bundle.putString("orderId", finalOrderBean.getId() + "");
        bundle.putDouble("payMoney", finalOrderBean.getPayMoney());
        bundle.putString("code", finalOrderBean.getCode());
        PayPop payPop = new PayPop(mContext, bundle);
        payPop.setChooseListen(new PayPop.OnChooseListen() {
            @Override
            public void setOnChoose() {
                EventBus.getDefault().post(new RefreshOrderGoodEvent(finalOrderBean.getId() + ""));
                getData();
                payPop.dismiss();
            }
        });
        payPop.setDissmissListen(new PayPop.OnDissmissListen() {
            @Override
            public void onClick() {
                payPop.dismiss();
            }
        });
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(payPop)
                .show();
    }

    /**
     * Payment for meeting orders uses jumpType 3. payMoney arrives as a String and is parsed, so a
     * non-numeric value throws NumberFormatException; after a choice the list reloads from page 1.
     */
    private void pay(HYDDLBBean finalOrderBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 3);
        bundle.putString("orderId", finalOrderBean.getId() + "");
        bundle.putDouble("payMoney", Double.parseDouble(finalOrderBean.getPayMoney()));
        bundle.putString("code", finalOrderBean.getCode());
        PayPop payPop = new PayPop(mContext, bundle);
        payPop.setChooseListen(new PayPop.OnChooseListen() {
            @Override
            public void setOnChoose() {
                pageIndex = 1;
                getData();
                payPop.dismiss();
            }
        });
        payPop.setDissmissListen(new PayPop.OnDissmissListen() {
            @Override
            public void onClick() {
                payPop.dismiss();
            }
        });
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(false)
                .asCustom(payPop)
                .show();
    }

    /**
     * Empties the selection, redraws and reports the new state; nothing happens before an adapter
     * exists.
     */
    public void clearAdapter() {
        if (adapter != null) {
            adapter.getListChooseCollect().clear();
            adapter.notifyDataSetChanged();
            setLastPage();
        }
    }

    public void setAlter(boolean isAlter) {
        if (adapter != null) {
            adapter.setAlter(isAlter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * For true the selection becomes the id of every row in list, and for false it is left empty.
     * Each row must extend BaseBean, and the result is reported through setLastPage.
     */
    public void setAll(boolean isAll) {
        if (adapter != null) {
            adapter.getListChooseCollect().clear();
            if (isAll) {
                adapter.getListChooseCollect().clear();
                for (int i = 0; i < list.size(); i++) {
                    BaseBean collectBean1 = (BaseBean) list.get(i);
                    adapter.getListChooseCollect().add(collectBean1.getId() + "");
                }
            }
            adapter.notifyDataSetChanged();
            setLastPage();
        }
    }

    public void setChooseClick(OnCollectChooseClick chooseClick) {
        this.chooseClick = chooseClick;
    }

    public OnCollectChooseClick getChooseClick() {
        return chooseClick;
    }

    /**
     * allChosen is true only when the list has rows and the selection is as large as the list.
     * With 3 rows and 3 chosen ids it is true; with an empty list it is false even though both are
     * empty. adapter must exist whenever a listener is set.
     */
    public void setLastPage() {
        if (chooseClick != null) {
            chooseClick.onChooseClick(list, adapter.getListChooseCollect(), list.size() > 0 ? (list.size() == adapter.getListChooseCollect().size() ? true : false) : false);
        }
    }

    /**
     * Receives the rows, the chosen ids and whether all rows are chosen whenever the selection
     * changes or a page loads.
     */
    public interface OnCollectChooseClick {
        public void onChooseClick(List list, List<String> listChoose, Boolean allChosen);
    }

    /**
     * Linear scan of the chosen ids. As a side effect it stores the first matching index in
     * choosePosition and leaves that field alone when no entry matches.
     */
    private boolean isContain(String id) {
        List<String> listChoose = adapter.getListChooseCollect();
        for (int i = 0; i < listChoose.size(); i++) {
            if (listChoose.get(i).equals(id)) {
                choosePosition = i;
                return true;
            }
        }
        return false;
    }

    private void initDataSome() {
        operatePosition = -1;
        isSupportClick = true;
    }

    /**
     * Starts the ticker once for types 1105 and 1106, switches the widget between list and empty
     * view, and sets special empty-state text for type 1111. It then ends both the refresh and
     * load-more animations and redraws.
     */
    private void refreshShow() {
        if (listType == 1105 || listType == 1106) {
            // The null check keeps a single ticker thread for the fragment's life, even though
            // this method runs after every reply.
            if (countDownThread == null) {
                countDownThread = new CountDownThread();
                thread = new Thread(countDownThread);
                thread.start();
            }
        }
        if (reclyViewRefresh != null) {
            if (list != null && list.size() > 0) {
                reclyViewRefresh.isHasData(true);
            } else {
                reclyViewRefresh.isHasData(false);
                if (listType == 1111) {
                    reclyViewRefresh.listNoDataTv.setText("没有积分收入，快去购买商品得积分吧~");
                    reclyViewRefresh.listNoDataBtn.setText("去逛逛");
                    reclyViewRefresh.listNoDataBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    reclyViewRefresh.listNoDataBtn.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both animations are finished whatever started them, so one method serves refresh and
        // load-more.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When the saved state carries isConflict set to true, the superclass call is skipped
        // entirely.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;
            case 4002:
                // A reply for a different list type is ignored, so a page only updates the list it
                // was requested for.
                if (listType != msg.arg2)
                    break;
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                List<BaseBean> listFrom;
                switch (msg.arg1) {
                    // Page reply. The data string is parsed into beanClass objects, and a parse
                    // error leaves listFrom null, so page 1 then shows an empty list.
                    case 1163:
                        hideProgress();
                        if (refreshLayoutOut != null) {
                            refreshLayoutOut.finishRefresh();
                        }

                        listFrom = null;

                        try {
                            if (result.getData() != null) {
                                listFrom = JSON.parseArray(result.getData(), beanClass);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Page 1 replaces the rows and later pages append to them; the order
                        // matters because refreshShow reads list.size() to pick the empty view.
                        if (pageIndex == 1) {
                            list.clear();
                        }

                        if (listFrom != null && listFrom.size() > 0) {
                            list.addAll(listFrom);
                        }
                        refreshShow();
                        if (refreshLayout != null) {
                            // The total count is posted only when the bean asks for it and the
                            // reply has page info.
                            if (baseAdpterDataBean != null && baseAdpterDataBean.isRefreshTopNumber() && result.getPage() != null) {
                                EventBus.getDefault().post(new RefreshNumberBean(baseAdpterDataBean.getListType(), result.getPage().getTotalCount()));
                            }
                            // Load-more is turned on only when the reply's page info says another
                            // page exists; a reply without page info turns it off.
                            if (result.getPage() != null && result.getPage().isHasNext()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        setLastPage();
                        hideProgress();
                        break;
                    // Order operations share this code: a reminder (operatType 3) only shows a
                    // toast, and every other operation reloads from page 1.
                    case 1343:
                        hideProgress();
                        if (operatType == 3) {
                            showMessage("提醒发货成功");
                        } else {
                            onRefresh();
                        }
                        break;
                    case 2135:
                        onRefresh();
                        break;
                    // Removes the row at delPosition locally instead of reloading, and only while
                    // that index is in range.
                    case 1354:
                    case 1374:
                    case 1375:
                        hideProgress();
                        if (delPosition > -1 && delPosition < list.size()) {
                            list.remove(delPosition);
                            adapter.notifyDataSetChanged();
                        }

                        break;
                    case 1150:
                    case 1151:
                        onRefresh();
                        break;
                    // Clears the click state through initDataSome after the reply.
                    case 1148:
                    case 1149:
                        hideProgress();
                        initDataSome();
                        if (msg.arg2 != operatePosition) {
                            break;
                        }
                        break;
                }
                break;
            // Failure. For this list's page request, page 1 clears the rows, while a later page
            // steps pageIndex back: if page 3 fails, pageIndex becomes 2 and the next onLoadMore
            // asks for 3 again. The error text is shown for any failed request.
            case 4001:
                hideProgress();

                if (msg.arg2 == listType && msg.arg1 == 1163) {
                    if (pageIndex == 1) {
                        list.clear();
                    } else {
                        pageIndex--;
                    }
                    refreshShow();
                }
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                initDataSome();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the view that the superclass creates; unbinder is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        getData();
    }

    /**
     * Replaces the request filters and reloads from page 1.
     */
    public void onRefreshAfaterLocation(Map mapFrom) {
        // The passed map replaces the old filters instead of merging with them; a null or empty
        // map sends no extra parameters.
        this.mapFrom = mapFrom;
        pageIndex = 1;
        getData();
    }

    public void onRefresh(SmartRefreshLayout refreshLayout) {
        // Kept so that a successful page reply can finish this outer layout's refresh animation.
        refreshLayoutOut = refreshLayout;
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        getData();
    }

    /**
     * Builds the request from pageIndex, the keyword when it is set, and then every mapFrom entry.
     * Because putAll runs last, a mapFrom key named "pageIndex" or "keyword" overrides those
     * values: mapFrom {pageIndex=5} always asks for page 5.
     */
    private void getData() {
        // not logged in: show placeholder items for the meeting collection list
        if (!UserUtil.isLogin()) {
            switch (listType) {
                // Ten default CollectBean rows fill the list, and no request is sent, so pageIndex
                // and the filters play no part here.
                case 2104: {
                    list.clear();
                    for (int i = 0; i < 10; i++) {
                        list.add(new CollectBean());
                    }
                    adapter.setNewData(list);
                    return;
                }
            }
        }
        HashMap m = new HashMap<>();
        m.put("pageIndex", pageIndex);
        if (!StringUtil.isNullOrEmpty(keyword)) {
            m.put("keyword", keyword);
        }

        if (mapFrom != null && mapFrom.size() > 0) {
            m.putAll(mapFrom);
        }
        // The request carries code 1163 and the list type; handleMsg checks both values to match
        // the reply to this list.
        UserApi.postMethod(handler, mContext, 1163,
                listType, m, urls, (BaseActivity) mContext);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void refresh() {
        onRefresh();
    }
    /**
     * Ticker that sleeps one second and then, while the adapter's server time is above 0, adds
     * 1000 ms to it and sends what 1 so the main thread redraws. It loops until stopThread is set
     * in onDestroy; volatile makes that write visible to this thread.
     */
    private class CountDownThread implements Runnable {
        volatile boolean stopThread = false;

        @Override
        public void run() {
            while (!stopThread) {
                try {
                    Thread.sleep(1000);
                    if (adapter.getSysTimeLong() > 0) {
                        adapter.setSysTimeLong(adapter.getSysTimeLong() + 1000);
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop the countdown ticker so it does not outlive the fragment
        if (countDownThread != null) {
            // The ticker exits only at its next check of the flag, so it can still run once more
            // after destruction.
            countDownThread.stopThread = true;
        }
    }


    /**
     * Order lists of types 1182 to 1186 reload once when the event's id matches any row; break
     * ends the scan at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderEvent event) {

        switch (listType) {
            case 1182:
            case 1183:
            case 1184:
            case 1185:
            case 1186:
                for (Object object : list) {
                    BaseBean orderBean = (BaseBean) object;
                    if (event.getOrderId().equals(orderBean.getId() + "")) {
                        onRefresh();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * For types 1105 to 1109 this also receives the event that payOrder posts, so a paid order's
     * list reloads when it contains that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderGoodEvent event) {

        switch (listType) {
            case 1105:
            case 1106:
            case 1107:
            case 1108:
            case 1109:
                for (Object object : list) {
                    BaseBean orderBean = (BaseBean) object;
                    if (event.getOrderId().equals(orderBean.getId() + "")) {
                        onRefresh();
                        break;
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshCollect refreshCollect) {
        // Event types 1 to 4 correspond to list types 2101 to 2104, and only the matching list
        // reacts.
        if ((listType == 2101 && refreshCollect.getType() == 1) ||
                (listType == 2102 && refreshCollect.getType() == 2) ||
                (listType == 2103 && refreshCollect.getType() == 3) ||
                (listType == 2104 && refreshCollect.getType() == 4)) {
            // The matching row is removed at once so it disappears before the reload arrives;
            // break is needed because the loop indexes a list it has just shortened.
            for (int i = 0; i < list.size(); i++) {
                BaseBean collectBean = (BaseBean) list.get(i);
                if (refreshCollect.getId().equals(collectBean.getId() + "")) {
                    list.remove(i);
                    adapter.notifyDataSetChanged();
                    onRefresh();
                    break;
                }
            }
        }
    }
}
