/*
 * Shows one goods order in detail (address, item list, amounts, timeline and status-specific
 * action buttons) and lets the user act on it. onCreate renders any OrderBean passed in the
 * intent, then requests the full detail. Responses come back through handleMsg: arg1 1342 replaces
 * bean and redraws the views through setData, and arg1 1343 follows a successful order operation.
 * Button clicks go through onViewClicked to confirmation dialogs, other screens, a payment popup
 * or a POST, and the handlers share the bean, id, isDel and operatType fields. While the order
 * status is 1, a countdown object shows the time left to pay; it is rebuilt on each detail refresh
 * and stopped in onDestroy.
 */
package com.briretia.xf.ui.good.order;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.manager.UiManager;
import com.melladex.base.util.DateUtil;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefreshOrderGoodEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.pop.PayPop;
import com.briretia.xf.ui.good.address.AddressBean;
import com.briretia.xf.ui.good.order.adapter.GoodMakeOrderAdapter;
import com.briretia.xf.ui.good.order.bean.OrderBean;
import com.briretia.xf.ui.good.order.bean.OrderGoodBean;
import com.briretia.xf.ui.good.order.returns.ReturnApplyActivity;
import com.briretia.xf.utils.DataFormatUtil;
import com.briretia.xf.utils.DialogUtil;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderGoodDetailActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view_good)
    RecyclerView reclyViewGood;

    @BindView(R.id.tv_total_number)
    TextView tvTotalNumber;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_money_point)
    TextView tvTotalMoneyPoint;
    @BindView(R.id.tv_money_should)
    TextView tvMoneyShould;
    @BindView(R.id.tv_money_freight)
    TextView tvMoneyFreight;
    @BindView(R.id.tv_money_coupon)
    TextView tvMoneyCoupon;
    @BindView(R.id.tv_time_create)
    TextView tvTimeCreate;
    @BindView(R.id.tv_time_pay)
    TextView tvTimePay;
    @BindView(R.id.tv_time_cancel)
    TextView tvTimeCancel;
    @BindView(R.id.tv_time_send)
    TextView tvTimeSend;
    @BindView(R.id.tv_time_get)
    TextView tvTimeGet;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;

    @BindView(R.id.tv_addr_name_phone)
    TextView tvAddrNamePhone;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.ll_addr_has)
    LinearLayout llAddrHas;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @BindView(R.id.tv_btn_kefu)
    TextView tvBtnKefu;
    @BindView(R.id.tv_btn_express)
    TextView tvBtnExpress;
    @BindView(R.id.tv_btn_del)
    TextView tvBtnDel;
    @BindView(R.id.tv_btn_again)
    TextView tvBtnAgain;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_apply_return)
    TextView tvBtnApplyReturn;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_btn_remind)
    TextView tvBtnRemind;
    @BindView(R.id.tv_btn_confirm_get)
    TextView tvBtnConfirmGet;
    @BindView(R.id.tv_btn_to_commend)
    TextView tvBtnToCommend;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_btn_copy)
    TextView tvBtnCopy;

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_detail)
    TextView tvStatusDetail;

    @BindView(R.id.tv_limit_hour)
    TextView tvLimitHour;
    @BindView(R.id.tv_limit_point_one)
    TextView tvLimitPointOne;
    @BindView(R.id.tv_limit_minute)
    TextView tvLimitMinute;
    @BindView(R.id.tv_limit_point_two)
    TextView tvLimitPointTwo;
    @BindView(R.id.tv_limit_second)
    TextView tvLimitSecond;
    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.ll_time_cancel)
    LinearLayout llTimeCancel;
    @BindView(R.id.ll_time_end)
    LinearLayout llTimeEnd;
    @BindView(R.id.ll_time_get)
    LinearLayout llTimeGet;
    @BindView(R.id.ll_time_send)
    LinearLayout llTimeSend;
    @BindView(R.id.ll_time_pay)
    LinearLayout llTimePay;

    GoodMakeOrderAdapter adapter;

    List<OrderGoodBean> list = new ArrayList<>();
    OrderBean bean;

    TimeCountLottryUtil timeCountLottryUtil;
    long sysTimeLong;

    String id;
    boolean isDel;

    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_order_detail;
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
                break;
            case 4002:
                hideProgress();
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    case 1342:
                        // The response data is a JSON string parsed into a new OrderBean. If
                        // parsing gives null, setData returns early and the views keep their
                        // previous contents.
                        bean = GsonUtil.getObject(result.getData(), OrderBean.class);
                        // setTimeData creates a timer only when this field is null, so the old
                        // countdown must be stopped and dropped here. Otherwise a refreshed order
                        // would keep the stale timer and its old remaining time.
                        if (null != timeCountLottryUtil) {
                            timeCountLottryUtil.onFinish();
                            timeCountLottryUtil.cancel();
                            timeCountLottryUtil = null;
                        }
                        setData();

                        // The countdown starts after setData, which for status 1 has already made
                        // llLimit visible.
                        if (null != bean && bean.getStatus() == 1) {
                            sysTimeLong = 0;
                            setTimeData();
                        }
                        break;
                    case 1343:
                        // Both the operate and the order_receiptorder requests use 1343, so every
                        // successful order action lands here and posts this order's id.
                        EventBus.getDefault().post(new RefreshOrderGoodEvent(id));
                        // operatType keeps the type of the last operate call, and
                        // order_receiptorder resets it to 0.
                        if (operatType == 3) {
                            showMessage("提醒发货成功");
                        }
                        // isDel is only set when a delete is confirmed. After a delete the screen
                        // closes instead of requesting the detail of an order that was just
                        // removed.
                        if (isDel) {
                            finish();
                            return;
                        }
                        // Any other action reloads the detail, so the status text and buttons
                        // follow the new server state.
                        getData();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An OrderBean passed in the intent takes priority over the "id" string extra. Its id is
        // turned into a string so that getData always sends the same form.
        bean = (OrderBean) getIntent().getSerializableExtra("bean");
        id = getIntent().getStringExtra("id");
        if (null != bean) {
            id = bean.getId() + "";
        }
        // setData shows the passed bean at once (or does nothing when it is null) while getData
        // fetches the current version. setData uses adapter, so onInitView must already have run
        // by this point.
        setData();
        getData();
    }

    // Starts the 30-minute payment countdown measured from the order's creation time
    private void setTimeData() {
        // The server time is read when sysTimeLong is unset. The 1342 handler clears it, so each
        // refresh uses the new sysTime.
        if (sysTimeLong <= 0) {
            sysTimeLong = DataFormatUtil.getTime((null != bean.getSysTime()) ? bean.getSysTime() : DateUtil.getCurrentTime());
        }
        // The deadline is the creation time plus 30 minutes, in the units returned by
        // DataFormatUtil.getTime. For example, an order created at 10:00 with a server time of
        // 10:12 gives a deadline of 10:30 and a countdown of 18 minutes.
        long longCreateTime = DataFormatUtil.getTime(DateUtil.addDateMinute(bean.getCreateTime(), 30));
        if (null != bean.getCreateTime() && sysTimeLong < longCreateTime) {
            // A countdown is only built when none exists, so calling this again while one runs
            // does not start a second one. The timer is given the remaining span and a 1000 tick,
            // together with the views it updates.
            if (null == timeCountLottryUtil) {
                timeCountLottryUtil = new TimeCountLottryUtil(longCreateTime - sysTimeLong, 1000, mContext, llLimit, tvLimitHour, tvLimitMinute, tvLimitSecond);
                timeCountLottryUtil.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped and dropped in the same order as in the 1342 branch of
        // handleMsg.
        if (null != timeCountLottryUtil) {
            timeCountLottryUtil.onFinish();
            timeCountLottryUtil.cancel();
            timeCountLottryUtil = null;
        }
    }

    private void getData() {
        showProgress("");
        Map<String, Object> map = new HashMap<String, Object>();
        // The request sends only the order id. Its reply is handled by the 1342 branch of
        // handleMsg.
        map.put("id", id);

        UserApi.postMethod(handler, mContext, 1342, 1342, map, Urls.ORDER_DETAIL_GOOD, (BaseActivity) mContext);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("详情");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // All timeline rows and action buttons start hidden, so nothing status-specific appears
        // until setData has a bean to work from.
        llTimePay.setVisibility(View.GONE);
        llTimeCancel.setVisibility(View.GONE);
        llTimeSend.setVisibility(View.GONE);
        llTimeGet.setVisibility(View.GONE);
        llTimeEnd.setVisibility(View.GONE);

        tvBtnKefu.setVisibility(View.GONE);
        tvBtnExpress.setVisibility(View.GONE);
        tvBtnDel.setVisibility(View.GONE);
        tvBtnAgain.setVisibility(View.GONE);
        tvBtnCancel.setVisibility(View.GONE);
        tvBtnApplyReturn.setVisibility(View.GONE);
        tvBtnPay.setVisibility(View.GONE);
        tvBtnRemind.setVisibility(View.GONE);
        tvBtnConfirmGet.setVisibility(View.GONE);
        tvBtnToCommend.setVisibility(View.GONE);

        // With nested scrolling off, the item list scrolls as part of the outer page instead of by
        // itself.
        reclyViewGood.setNestedScrollingEnabled(false);
        reclyViewGood.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds the same list object that setData clears and refills. The list must be
        // changed in place, never replaced, or the adapter would keep showing the old items.
        adapter = new GoodMakeOrderAdapter(mContext, list, 3);
        reclyViewGood.setAdapter(adapter);
    }

    private void setData() {
        if (null == bean) {
            return;
        }
        //地址数据
        AddressBean addressBean = bean.getOrderAddressInfo();
        if (null != addressBean) {

            // This default name is used when the address has no name, while the phone number is
            // shown as returned.
            String name = "xiangfen用户";
            if (!StringUtil.isNullOrEmpty(addressBean.getName())) {
                name = addressBean.getName();
            }
            tvAddrNamePhone.setText("收货人：" + name + "  " + addressBean.getPhone());
            // The address parts are joined with no separators and empty parts are skipped. For
            // example, province "A", no city, area "C" and address "D" give "ACD".
            StringBuffer strBuffer = new StringBuffer();
            strBuffer.append(!StringUtil.isNullOrEmpty(addressBean.getProvinceName()) ? addressBean.getProvinceName() : "");
            strBuffer.append(!StringUtil.isNullOrEmpty(addressBean.getCityName()) ? addressBean.getCityName() : "");
            strBuffer.append(!StringUtil.isNullOrEmpty(addressBean.getAreaName()) ? addressBean.getAreaName() : "");
            strBuffer.append(!StringUtil.isNullOrEmpty(addressBean.getAddress()) ? addressBean.getAddress() : "");
            tvAddrDetail.setText(strBuffer.toString());
        }
        //商品列表数据
        list.clear();
        // A null or empty goods list leaves the list empty after the clear above.
        if (null != bean.getOrderGoods() && bean.getOrderGoods().size() > 0) {
            list.addAll(bean.getOrderGoods());
        }
        // The status is passed to the adapter before notifyDataSetChanged so the rebound rows use
        // it.
        adapter.setStatus(bean.getStatus());
        adapter.notifyDataSetChanged();
        tvShopName.setText(bean.getShopName());
        tvMoneyShould.setText("￥" + StringUtil.formatDouble(bean.getSum()));
        tvMoneyFreight.setText("￥" + StringUtil.formatDouble(bean.getFreight()));
        tvMoneyCoupon.setText("￥" + StringUtil.formatDouble(bean.getCouponMoney()));
        tvTotalNumber.setText("共" + bean.getTotalNum() + "件，合计：");
        // The paid amount is split across two views: setMoney's result with a dot appended, then
        // setMoneyPoint's result after it.
        tvTotalMoney.setText(StringUtil.setMoney("" + bean.getPayMoney()) + ".");
        tvTotalMoneyPoint.setText(StringUtil.setMoneyPoint("" + bean.getPayMoney()));

        tvCode.setText(!StringUtil.isNullOrEmpty(bean.getCode()) ? bean.getCode() : "");
        tvTimeCreate.setText(!StringUtil.isNullOrEmpty(bean.getCreateTime()) ? bean.getCreateTime() : "");
        // The rows are hidden again on every call, so a refreshed order does not keep rows from an
        // earlier state. Each row is then shown only when its time string is non-empty.
        llTimePay.setVisibility(View.GONE);
        llTimeCancel.setVisibility(View.GONE);
        llTimeSend.setVisibility(View.GONE);
        llTimeGet.setVisibility(View.GONE);
        llTimeEnd.setVisibility(View.GONE);

        if (!StringUtil.isNullOrEmpty(bean.getPayTime())) {
            llTimePay.setVisibility(View.VISIBLE);
            tvTimePay.setText(!StringUtil.isNullOrEmpty(bean.getPayTime()) ? bean.getPayTime() : "");
        }
        if (!StringUtil.isNullOrEmpty(bean.getCancelTime())) {
            llTimeCancel.setVisibility(View.VISIBLE);
            tvTimeCancel.setText(!StringUtil.isNullOrEmpty(bean.getCancelTime()) ? bean.getCancelTime() : "");
        }
        if (!StringUtil.isNullOrEmpty(bean.getShipTime())) {
            llTimeSend.setVisibility(View.VISIBLE);
            tvTimeSend.setText(!StringUtil.isNullOrEmpty(bean.getShipTime()) ? bean.getShipTime() : "");
        }
        if (!StringUtil.isNullOrEmpty(bean.getReceiptTime())) {
            llTimeGet.setVisibility(View.VISIBLE);
            tvTimeGet.setText(!StringUtil.isNullOrEmpty(bean.getReceiptTime()) ? bean.getReceiptTime() : "");
        }
        if (!StringUtil.isNullOrEmpty(bean.getCommentTime())) {
            llTimeEnd.setVisibility(View.VISIBLE);
            tvTimeEnd.setText(!StringUtil.isNullOrEmpty(bean.getCommentTime()) ? bean.getCommentTime() : "");
        }

        // The buttons are reset on each call before the status switch turns on the set that fits
        // the order. If a status falls outside 1 to 8, these buttons stay hidden and the status
        // texts are left unchanged.
        llLimit.setVisibility(View.GONE);
        tvBtnKefu.setVisibility(View.GONE);
        tvBtnExpress.setVisibility(View.GONE);
        tvBtnDel.setVisibility(View.GONE);
        tvBtnCancel.setVisibility(View.GONE);
        tvBtnApplyReturn.setVisibility(View.GONE);
        tvBtnPay.setVisibility(View.GONE);
        tvBtnRemind.setVisibility(View.GONE);
        tvBtnConfirmGet.setVisibility(View.GONE);
        tvBtnToCommend.setVisibility(View.GONE);
        switch (bean.getStatus()) {
            case 1:
                tvStatus.setText("待支付");
                tvStatusDetail.setText("");
                tvBtnCancel.setVisibility(View.VISIBLE);
                tvBtnPay.setVisibility(View.VISIBLE);
                llLimit.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvStatus.setText("待发货");
                tvStatusDetail.setText("您购买的商品仓库正在备货中, 请耐心等待哦~");
                tvBtnKefu.setVisibility(View.VISIBLE);
                tvBtnApplyReturn.setVisibility(View.VISIBLE);
                tvBtnRemind.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvStatus.setText("待收货");
                tvStatusDetail.setText("您购买的商品已发货, 请耐心等待哦~");
                tvBtnKefu.setVisibility(View.VISIBLE);
                tvBtnConfirmGet.setVisibility(View.VISIBLE);
                // Statuses 3 and 4 also call setPositionShow(3) on the adapter. No call here sets
                // it back for other statuses.
                adapter.setPositionShow(3);
                break;
            case 4:
                tvStatus.setText("待评价");
                tvStatusDetail.setText("订单已完成，快去评价吧~");
                tvBtnKefu.setVisibility(View.VISIBLE);
                tvBtnToCommend.setVisibility(View.VISIBLE);
                adapter.setPositionShow(3);
                break;
            case 5:
                tvStatus.setText("已完成");
                tvStatusDetail.setText("订单已完成~");
                tvBtnDel.setVisibility(View.VISIBLE);
                break;
            case 6:
                tvStatus.setText("订单已取消");
                tvStatusDetail.setText("欢迎下次光临~");
                tvBtnDel.setVisibility(View.VISIBLE);
                break;
            case 7:
                tvStatus.setText("订单已退款");
                tvStatusDetail.setText("欢迎下次光临~");
                tvBtnDel.setVisibility(View.VISIBLE);
                break;
            case 8:
                tvStatus.setText("交易关闭");
                tvStatusDetail.setText("欢迎下次光临~");
                tvBtnDel.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded each time the screen comes back to the front, for example after
        // returning from ReturnApplyActivity or OrderCommendActivity.
        getData();
    }

    @OnClick({R.id.tv_btn_copy, R.id.tv_btn_kefu, R.id.tv_btn_express, R.id.tv_btn_del, R.id.tv_btn_cancel,
            R.id.tv_btn_apply_return, R.id.tv_btn_pay, R.id.tv_btn_remind, R.id.tv_btn_confirm_get,
            R.id.tv_btn_to_commend})
    public void onViewClicked(View view) {
        // Each branch reads bean. Apart from copy, the action buttons become visible only through
        // setData, which needs a non-null bean.
        switch (view.getId()) {
            case R.id.tv_btn_kefu:
                // Opens a chat through UserUtil using the shop's name, its messaging id and its
                // logo from the order.
                UserUtil.onlineList(mContext, bean.getShop().getName(),
                        bean.getShop().getEasemobId(), bean.getShop().getLogo());
                break;
            case R.id.tv_btn_express:
                // LogisticsActivity gets the logistics code under "id" and the company under
                // "name".
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", bean.getLogisticsCode());
                map.put("name", bean.getLogisticsCompany());
                UiManager.switcher(mContext, map, LogisticsActivity.class);
                break;
            case R.id.tv_btn_remind:
                // Type 3 is the one operation type that the 1343 branch of handleMsg answers with
                // a toast.
                operate(bean, 3);
                break;
            case R.id.tv_btn_to_commend:
                toCommend(bean);
                break;
            case R.id.tv_btn_confirm_get:
                getShip(bean);
                break;
            case R.id.tv_btn_apply_return:
                applyReturn(bean);
                break;
            case R.id.tv_btn_del:
                delOrder(bean);
                break;
            case R.id.tv_btn_cancel:
                cancelOrder(bean);
                break;
            case R.id.tv_btn_pay:
                payOrder(bean);
                break;
            case R.id.tv_btn_copy:
                // The order code is copied through UserUtil, and the toast is shown without
                // checking the result.
                UserUtil.copyCode(mContext, bean.getCode());
                showMessage("复制成功");
                break;
        }
    }

    private void applyReturn(OrderBean bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The return screen gets type 1 for status 2 and type 2 otherwise. setData shows this
        // button only for status 2, so from this screen the type is 1.
        map.put("type", bean.getStatus() == 2 ? 1 : 2);
        map.put("orderBean", bean);
        UiManager.switcher(mContext, map, ReturnApplyActivity.class);
    }

    private void getShip(final OrderBean bean) {
        // Confirming receipt calls a separate endpoint. Like the other order actions, it is only
        // sent once the user confirms the dialog.
        DialogUtil.showDailog(mContext, "您确认收到货品了么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                order_receiptorder(bean);
            }
        }, null);
    }

    private void cancelOrder(final OrderBean bean) {
        DialogUtil.showDailog(mContext, "您确定要取消该订单么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Cancel uses operation type 1.
                operate(bean, 1);
            }
        }, null);
    }

    private void delOrder(final OrderBean bean) {
        DialogUtil.showDailog(mContext, "您确定要删除该订单么？", "取消", "确认", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // isDel is set before the request so that the 1343 success branch closes the
                // screen. Delete is operation type 2.
                isDel = true;
                operate(bean, 2);
            }
        }, null);
    }

    /**
     * Holds the type of the last order action so the shared 1343 reply can tell a shipping
     * reminder apart from the other actions.
     */
    int operatType = 0;

    private void operate(OrderBean bean, int type) {
        // The type is recorded before posting because the reply is handled later in handleMsg, on
        // the same 1343 path as every other action.
        operatType = type;
        showProgress("");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", bean.getId());
        map.put("userId", UserUtil.getUserId());
        map.put("type", type);

        // Sends the order id, the current user id and the action type to the operate endpoint.
        // Errors come back under 4001 and show the server message.
        UserApi.postMethod(handler, mContext, 1343, 1343, map, Urls.ORDER_OPERATE, (BaseActivity) mContext);
    }

    private void order_receiptorder(OrderBean bean) {
        // Receipt sends no type field, and the 0 recorded here keeps the reminder toast from
        // showing.
        operatType = 0;
        showProgress("");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", bean.getId());
        map.put("userId", UserUtil.getUserId());

        UserApi.postMethod(handler, mContext, 1343, 1343, map, Urls.ORDER_RECEIPTORDER, (BaseActivity) mContext);
    }

    private void toCommend(OrderBean bean) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The comment screen gets the whole order bean rather than just its id.
        map.put("bean", bean);
        UiManager.switcher(mContext, map, OrderCommendActivity.class);
    }

    private void payOrder(final OrderBean orderBean) {
        Bundle bundle = new Bundle();
        // The popup gets the order id as a string, the amount to pay and the order code, with
        // jumpType 1.
        bundle.putInt("jumpType", 1);
        bundle.putString("orderId", orderBean.getId() + "");
        bundle.putDouble("payMoney", orderBean.getPayMoney());
        bundle.putString("code", orderBean.getCode());
        final PayPop payPop = new PayPop(mContext, bundle);
        payPop.setChooseListen(new PayPop.OnChooseListen() {

            @Override
            public void setOnChoose() {
                // After the popup reports a choice, the order event is posted and the detail is
                // reloaded, so the screen shows the status the server now returns.
                EventBus.getDefault().post(new RefreshOrderGoodEvent(orderBean.getId() + ""));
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
        // moveUpToKeyboard(false) tells XPopup not to shift the payment popup when the soft
        // keyboard opens.
        XPopup.Builder builder = new XPopup.Builder(mContext).moveUpToKeyboard(false);
        builder.asCustom(payPop).show();
    }
}
