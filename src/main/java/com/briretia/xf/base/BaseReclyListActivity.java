/*
 * Generic paged list screen, configured by the BaseAdapterDataBean in the intent extra
 * "baseAdpterDataBean". listType picks the adapter, the layout manager and the bean class used to
 * parse replies. urls and mapFrom define the POST request. nextStatus decides whether tapping a
 * row opens clsNext or returns the row to the caller. onInitView runs initData, which builds the
 * adapter around the shared list, and then refresh, which calls getData and UserApi.postMethod.
 * handleMsg takes the reply, parses the JSON array into beanClass and fills or rolls back the list
 * and pageIndex.
 */
package com.briretia.xf.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.push.ui.online.OnlineAdapter;
import com.briretia.xf.push.ui.online.OnlineServiceBean;
import com.briretia.xf.ui.account.adapter.AccountFansAdapter;
import com.briretia.xf.ui.account.adapter.AccountJXAdapter;
import com.briretia.xf.ui.account.adapter.YHLBAdapter;
import com.briretia.xf.ui.account.adapter.ZZMXAdapter;
import com.briretia.xf.ui.account.bean.FocusBean;
import com.briretia.xf.ui.account.bean.MXLBBean;
import com.briretia.xf.ui.account.bean.YHLBBean;
import com.briretia.xf.ui.account.help.HelpAdapter;
import com.briretia.xf.ui.account.help.HelpBean;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.order.adapter.GoodMakeOrderAdapter;
import com.briretia.xf.ui.good.order.adapter.GoodOrderReturnAdapter;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.ui.good.order.bean.ReturnDetailBean;
import com.briretia.xf.ui.good.order.returns.ReturnApplyInputExpressActivity;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseReclyListActivity extends BaseActivity implements ReclyViewRefresh.LoadingListener {

    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    @BindView(R.id.btn_ensure)
    TextView btnEnsure;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number. onRefresh sets it to 1 and onLoadMore adds 1. A failed later page
     * subtracts 1 again in handleMsg.
     */
    private int pageIndex = 1;
    private String urls;
    /**
     * Created in getAdapterFromType and passed to the adapter's constructor. The activity adds to
     * it and clears it, and refreshShow then notifies the adapter.
     */
    private List list;
    private HashMap map;
    /**
     * Selects the adapter and is passed to UserApi.postMethod with each request. handleMsg
     * compares msg.arg2 with it to drop replies meant for another list.
     */
    private int listType;
    /**
     * 1 opens clsNext with mapNext, 2 returns the tapped row as the activity result, and any other
     * value makes a tap do nothing.
     */
    private int nextStatus;
    private MyBaseQuickAdapter adapter;
    private Map mapFrom;
    private Map mapNext;
    private Class<?> clsNext;
    BaseAdapterDataBean baseAdpterDataBean;
    private Class beanClass;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_recyviewrefersh;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // The configuration must be read before initData, which builds everything from it.
        baseAdpterDataBean = (BaseAdapterDataBean) getIntent().getSerializableExtra("baseAdpterDataBean");
        topTitle.setTitle(!StringUtil.isNullOrEmpty(baseAdpterDataBean.getTitle()) ? baseAdpterDataBean.getTitle() : "列表");
        // initData must create the adapter and list before refresh. For locally filled types,
        // refresh only redraws.
        initData();
        refresh();
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // Type 1398 shows the order goods passed in mapFrom under "listGood" instead of loading
        // them; getData skips the network for this type.
        if (listType == 1398) {
            List<OrderGoodBean> listGood = (List<OrderGoodBean>) mapFrom.get("listGood");
            list.addAll(listGood);
        }
        refreshShow();
    }

    private CountDownThread countDownThread;

    /**
     * Each case sets the layout manager, the adapter and beanClass, which handleMsg uses to parse
     * the server's JSON. For an unknown listType the adapter field is not assigned, and a linear
     * layout is used.
     */
    private MyBaseQuickAdapter getAdapterFromType() {
        RecyclerView.LayoutManager layoutManager;
        list = new ArrayList();
        layoutManager = new LinearLayoutManager(mContext);
        switch (listType) {
            case 2105:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = HelpBean.class;
                adapter = new AccountJXAdapter(mContext, list);
                // Seeds ten empty beans. Type 2105 never requests data, so these remain. For 1381
                // and 1181, a first-page reply clears them.
                for (int i = 0; i < 10; i++) {
                    list.add(new HelpBean());
                }
                adapter.addData(list);
                break;
            case 1398:
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = OrderGoodBean.class;
                adapter = new GoodMakeOrderAdapter(mContext, list, 2);
                // dp2px of 0 gives 0, so the list has no horizontal padding.
                int params = ScreenUtil.dp2px(mContext, 0);
                reclyViewRefresh.setPadding(params, 0, params, 0);
                break;
            case 1381:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = HelpBean.class;
                adapter = new HelpAdapter(mContext, list);
                for (int i = 0; i < 10; i++) {
                    list.add(new HelpBean());
                }
                adapter.addData(list);
                break;
            case 1181:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = FocusBean.class;
                adapter = new AccountFansAdapter(mContext, list, 2);
                for (int i = 0; i < 10; i++) {
                    list.add(new FocusBean());
                }
                adapter.addData(list);
                break;
            case 2148:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = MXLBBean.class;
                adapter = new ZZMXAdapter(mContext, list);
                break;
            case 2114:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = YHLBBean.class;
                adapter = new YHLBAdapter(mContext, list);
                break;
            case 1375:
                // Goods are laid out in two columns.
                layoutManager = new GridLayoutManager(mContext, 2);
                beanClass = GoodBean.class;
                adapter = new GoodListAdapter(mContext, list);
                break;
            case 1110:
                reclyViewRefresh.setBackgroundResource(R.color.bg);
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = ReturnDetailBean.class;
                adapter = new GoodOrderReturnAdapter(mContext, list);
                params = ScreenUtil.dp2px(mContext, 0);
                reclyViewRefresh.setPadding(params, 0, params, 0);
                break;
            case 1363:
                layoutManager = new LinearLayoutManager(mContext);
                beanClass = OnlineServiceBean.class;
                adapter = new OnlineAdapter(mContext, list);
                break;
        }
        reclyViewRefresh.setLayoutManager(layoutManager, adapter);
        return adapter;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private Thread thread;

    private void initData() {
        if (baseAdpterDataBean == null) {
            return;
        }
        listType = baseAdpterDataBean.getListType();
        nextStatus = baseAdpterDataBean.getNextStatus();
        adapter = getAdapterFromType();
        mapFrom = baseAdpterDataBean.getMapFrom();
        mapNext = baseAdpterDataBean.getMapNext();
        urls = baseAdpterDataBean.getUrls();
        clsNext = baseAdpterDataBean.getClsNext();
        // Load-more starts off and is turned on only after a reply whose page reports hasNext.
        // Pull-to-refresh follows the bean's isFresh flag.
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setEnableRefresh(baseAdpterDataBean.isFresh());
        reclyViewRefresh.setLoadingListener(this);
        refreshLayout.setEnableLoadMore(false);
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                    switch (nextStatus) {
                        case 1:
                            if (mapNext == null) {
                                mapNext = new HashMap();
                            }
                            // mapNext is created once and reused, so keys from earlier taps stay.
                            // The adapter's sysTimeLong is passed on with the tapped bean.
                            mapNext.put("bean", adapter.getData().get(position));
                            mapNext.put("sysTimeLong", adapter.getSysTimeLong());
                            UiManager.switcher(mContext, mapNext, clsNext);
                            break;
                        case 2:
                            Intent intent = getIntent();
                            // Writes the row into this activity's own starting intent and returns
                            // it with result code 1162. The row must be Serializable, or the cast
                            // throws ClassCastException.
                            intent.putExtra("bean", (Serializable) adapter.getData().get(position));
                            setResult(1162, intent);
                            finish();
                            Logger.json(JSON.toJSONString((Serializable) adapter.getData().get(position)));
                            break;
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Rows are cast to ReturnDetailBean, so these buttons assume the after-sale
                    // list (type 1110) is shown.
                    final ReturnDetailBean orderBean = (ReturnDetailBean) list.get(position);
                    switch (view.getId()) {
                        case R.id.tv_btn_express_input:
                            //快递填写物流信息
                            Map<String, Object> map = new HashMap<>();
                            map.put("bean", (Serializable) adapter.getData().get(position));
                            UiManager.switcher(mContext, map, ReturnApplyInputExpressActivity.class);
                            break;
                        case R.id.tv_btn_kefu:
                            //连接客服
                            UserUtil.onlineList(mContext, orderBean.getShop().getName(), orderBean.getShop().getEasemobId(), orderBean.getShop().getLogo());
                            break;
                        case R.id.tv_btn_del:
                            //删除售后订单
                            DialogUtil.showDailog(mContext, "您确定要删除该售后么？", "取消", "确认", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // operationType "2" deletes the after-sale order and "1"
                                    // cancels it.
                                    operaStatus(orderBean.getId() + "", "2");
                                }
                            }, null);
                            break;
                        case R.id.tv_cancel:
                            //取消售后
                            DialogUtil.showDailog(mContext, "您确定要取消该售后么？", "取消", "确认", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    operaStatus(orderBean.getId() + "", "1");//取消售后
                                }
                            }, null);
                            break;
                    }
                }
            });
        }
        refreshShow();
    }

    /**
     * Uses request code 1351 and tag 1110. handleMsg accepts the reply only when listType is 1110,
     * then hides progress and reloads from page 1.
     */
    private void operaStatus(String id, String s) {
        showProgress("");
        Map map = new HashMap();
        map.put("userId", UserUtil.getUserId());
        map.put("id", id);
        map.put("operationType", s);
        UserApi.postMethod(handler, mContext, 1351, 1110, map, Urls.RETURN_SHIP_INPUT, (BaseActivity) mContext);
    }

    /**
     * Every second, when the adapter's sysTimeLong is positive, it adds 1000 ms and sends message
     * 1. handleMsg answers message 1 by redrawing the list on the handler's thread.
     */
    private class CountDownThread implements Runnable {
        boolean stopThread = false;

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

    /**
     * Switches the view between data and empty state, ends any refresh or load-more animation,
     * then redraws the adapter.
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
        adapter.notifyDataSetChanged();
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
            case 4001:
                hideProgress();
                // Only a failed list request (1163) for this type changes the list. A failed first
                // page empties it. A failed later page steps pageIndex back, so with pageIndex 3
                // failing it becomes 2, and the next onLoadMore asks for page 3 again.
                if (msg.arg2 == listType) {
                    if (msg.arg1 == 1163) {
                        if (pageIndex == 1) {
                            list.clear();
                        } else {
                            pageIndex = pageIndex - 1;
                        }
                        refreshShow();
                    }
                }
                // The error text is shown even for replies tagged with another type.
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                // Replies tagged for another list type are ignored.
                if (listType != msg.arg2) {
                    return;
                }
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    // Codes 1150 and 1151 both reload from the first page.
                    case 1150:
                        onRefresh();
                        break;
                    case 1151:
                        onRefresh();
                        break;
                    case 1351:
                        Logger.d("取消售后");
                        hideProgress();
                        onRefresh();
                        break;
                    case 1163:
                        if (result.getData() != null) {
                            List listFrom = null;
                            try {
                                // A parse failure leaves listFrom null. A first-page reply still
                                // clears the list, so the empty state is shown.
                                listFrom = JSON.parseArray(result.getData(), beanClass);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Page 1 replaces the list and later pages append: ten rows after
                            // refresh plus ten from load-more gives twenty.
                            if (pageIndex == 1) {
                                list.clear();
                            }

                            if (listFrom != null && listFrom.size() > 0) {
                                list.addAll(listFrom);
                            }
                            refreshShow();
                            if (refreshLayout != null) {
                                // Load-more stays enabled only while the reply's page says
                                // hasNext. A reply with no page info turns it off.
                                if (result.getPage() != null && result.getPage().isHasNext()) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                if (result.getPage() != null) {
                                    switch (listType) {
                                        default:
                                            break;
                                    }
                                }
                            }
                            hideProgress();
                        }
                        break;
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Starts over from the first page; the 1163 reply then clears the old rows.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        pageIndex = pageIndex + 1;
        getData();
    }

    private void getData() {
        // Types 2105 and 1398 are filled locally and never request data.
        switch (listType) {
            case 2105:
            case 1398:
                // this list type is filled locally and has nothing to load
                refreshShow();
                return;
        }
        // The body is pageIndex plus every mapFrom entry. putAll runs after pageIndex is set, so a
        // "pageIndex" key in mapFrom would replace it.
        HashMap map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        if (mapFrom != null && mapFrom.size() > 0) {
            map.putAll(mapFrom);
        }
        // 1163 is the request code that handleMsg treats as a list page, and listType is sent as
        // the tag.
        UserApi.postMethod(handler, mContext, 1163, listType, map, urls, (BaseActivity) mContext);
    }

    /**
     * Public entry point with the same effect as a pull-to-refresh.
     */
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
