/*
 * Turns the goods handed in by the intent into a priced preview and then an order. The address,
 * coupon and points choice feed orderParams, and every change to one of them posts GOOD_ORDER_PRE
 * again. Its SubmitBean drives the shop list, the points hint and the total. Start-up asks for the
 * address list and the coupon list, and the address reply, success or failure, sends the first
 * preview. Replies come back through handleMsg, where 4001 is a failure and 4002 a success, and
 * msg.arg1 is matched against the code given to postMethod. Once GOOD_ORDER_SUBMIT returns, the
 * order field freezes every choice and leaves only payment.
 */
package com.briretia.xf.ui.good.activity;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.melladex.base.event.OperatorEvent;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.CouponBean;
import com.briretia.xf.ui.common.IdentifyStatusActivity;
import com.briretia.xf.ui.common.pop.PayPop;
import com.briretia.xf.ui.good.adapter.MakeOrderShopAdapter;
import com.briretia.xf.ui.good.address.AddressBean;
import com.briretia.xf.ui.good.address.GoodAddrWindow;
import com.briretia.xf.ui.good.bean.GoodCartBean;
import com.briretia.xf.ui.good.bean.SubmitBean;
import com.briretia.xf.ui.good.bean.SubmitDetailsBean;
import com.briretia.xf.ui.good.bean.SubmitInfosBean;
import com.briretia.xf.ui.good.cart.ShoppingCartBiz;
import com.briretia.xf.ui.good.pop.FaPiaoPop;
import com.briretia.xf.ui.good.pop.GoodCouponWindow;
import com.briretia.xf.utils.HandlerCode;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Confirm an order. From the cart (jumpType 1, "goodCart": the cart groups, of which the selected
 * lines are ordered) or from "buy now" ("submitInfo": List&lt;SubmitInfosBean&gt;); "type" is the
 * goods type, an int from the cart and a String from the spec dialog. The address, coupon and
 * points choice go to GOOD_ORDER_PRE, whose SubmitBean gives the shops and the total;
 * GOOD_ORDER_SUBMIT makes the order ({id, code, payMoney}) and PayPop pays it.
 */
public class MakeOrderActivity extends BaseActivity {
    @BindView(R.id.tv_addr_no_choose)
    TextView tvAddrNoChoose;
    @BindView(R.id.tv_addr_detail)
    TextView tvAddrDetail;
    @BindView(R.id.tv_addr_name_phone)
    TextView tvAddrNamePhone;
    @BindView(R.id.ll_addr_has)
    LinearLayout llAddrHas;
    @BindView(R.id.ll_addr)
    LinearLayout llAddr;
    @BindView(R.id.recly_view_shop)
    RecyclerView reclyViewShop;
    @BindView(R.id.tv_integral_hint)
    TextView tvIntegralHint;
    @BindView(R.id.iv_integral_choose)
    ImageView ivIntegralChoose;
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_fapiao)
    TextView tvFapiao;
    @BindView(R.id.ll_fapiao)
    LinearLayout llFapiao;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.tv_total_money_bottom)
    TextView tvTotalMoneyBottom;
    @BindView(R.id.ll_to_appoint)
    LinearLayout llToAppoint;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;
    @BindView(R.id.ll_shop_and_good)
    LinearLayout llShopAndGood;

    /**
     * 1 reads the cart extra; any other value, including the default 0, reads "submitInfo".
     */
    private int jumpType;
    /**
     * Always held as a String, whatever the extra's type, so orderParams sends it the same way for
     * both entry paths.
     */
    private String type;
    /**
     * The goods to order as GOOD_ORDER_PRE and GOOD_ORDER_SUBMIT take them: JSON of
     * List&lt;SubmitInfosBean{shopId, goods:[{num, standardId}]}&gt;.
     */
    private String infos;
    /**
     * Null until the address list loads or the user picks one; submitting is refused while it is
     * null.
     */
    private AddressBean addressBean;
    /**
     * Null means no coupon. It is also reset to null when the server refuses it.
     */
    private CouponBean couponBean;
    /**
     * Filled from COUPON_LIST. The screen shows only its size, and the coupon sheet offers its
     * contents.
     */
    private List<CouponBean> couponList = new ArrayList<>();
    /**
     * Sent as 1 or 0 on every request; it can only be switched on while the preview offers points.
     */
    private boolean isCredits;
    /**
     * The latest successful preview, null until the first GOOD_ORDER_PRE reply. Submitting waits
     * for it, and it also carries unionCode.
     */
    private SubmitBean submitBean;
    /**
     * The invoice as FaPiaoPop returns it; isInvoice 0 = none.
     */
    private Bundle invoice = new Bundle();
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled, never
     * replaced.
     */
    private List<SubmitDetailsBean> shopList = new ArrayList<>();
    private MakeOrderShopAdapter shopAdapter;
    /**
     * The order made by GOOD_ORDER_SUBMIT: once set, "submit" pays it instead of ordering again.
     */
    private JSONObject order;
    /**
     * Set once the pay popup has ended this screen, as PayPop may report the end more than once.
     */
    private boolean left;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_make_order;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("确认订单");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        // Without this, submit would send no isInvoice at all when the invoice popup was never
        // opened.
        invoice.putInt("isInvoice", 0);

        jumpType = getIntent().getIntExtra("jumpType", 0);
        Object typeExtra = getIntent().getExtras() != null ? getIntent().getExtras().get("type") : null;
        // Bundle.get reads the extra whatever its type, so an int 2 from the cart and a "2" from
        // the spec dialog both become "2". A missing extra falls back to "1".
        type = typeExtra != null ? String.valueOf(typeExtra) : "1";
        List<SubmitInfosBean> submitInfos;
        if (jumpType == 1) {
            List<GoodCartBean> goodCart = (List<GoodCartBean>) getIntent().getSerializableExtra("goodCart");
            submitInfos = goodCart != null ? ShoppingCartBiz.SubmitData(goodCart) : new ArrayList<SubmitInfosBean>();
        } else {
            submitInfos = (List<SubmitInfosBean>) getIntent().getSerializableExtra("submitInfo");
        }
        // Nothing to order: leave before the list and any request are set up, so no handler reply
        // arrives for this screen.
        if (submitInfos == null || submitInfos.isEmpty()) {
            showMessage("请先选择商品");
            finish();
            return;
        }
        // Serialized once; the goods do not change on this screen, so every preview and the submit
        // reuse this string.
        infos = new Gson().toJson(submitInfos);

        reclyViewShop.setNestedScrollingEnabled(false);
        reclyViewShop.setLayoutManager(new LinearLayoutManager(mContext));
        shopAdapter = new MakeOrderShopAdapter(mContext, shopList);
        reclyViewShop.setAdapter(shopAdapter);

        showAddress();
        showCoupon();
        showCredits();
        // The spinner stays until a GOOD_ORDER_PRE reply or any failure hides it, as a successful
        // address reply does not hide it.
        showProgress("");
        getAddressList();
        getCouponList();
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                // Every failure hides the spinner and shows the server's text when there is one.
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                switch (msg.arg1) {
                    case 1104:
                        // Without the address list the order is still priced, with no address.
                        preSubmit();
                        break;
                    case HandlerCode.GOOD_ORDER_PRE:
                        // The server refused the coupon or the points: drop the choice and ask
                        // again (each is dropped once, so this ends).
                        if (couponBean != null) {
                            couponBean = null;
                            showCoupon();
                            preSubmit();
                        } else if (isCredits) {
                            isCredits = false;
                            preSubmit();
                        }
                        break;
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                switch (msg.arg1) {
                    // The data field is itself a JSON string, parsed here into the bean list.
                    case 1104:
                        List<AddressBean> addresses = GsonUtil.GsonToList(result.getData(), AddressBean.class);
                        // A choice already made is kept. After 1102 this runs only because no
                        // address is chosen, so the new list's default becomes the choice.
                        if (addressBean == null && addresses != null && !addresses.isEmpty()) {
                            // The default address, else the first one.
                            addressBean = addresses.get(0);
                            for (AddressBean bean : addresses) {
                                if (bean.getIsDef() == 1) {
                                    addressBean = bean;
                                    break;
                                }
                            }
                            // Saved so the address sheet preselects the same address.
                            PreferencesManager.getInstance().putLong("addrId", addressBean.getId());
                        }
                        showAddress();
                        preSubmit();
                        break;
                    case HandlerCode.COUPON_LIST:
                        // Cleared before filling, so a repeated reply does not list coupons twice.
                        couponList.clear();
                        List<CouponBean> coupons = GsonUtil.GsonToList(result.getData(), CouponBean.class);
                        if (coupons != null) {
                            couponList.addAll(coupons);
                        }
                        // No preview follows; a coupon counts only once it is picked.
                        showCoupon();
                        break;
                    case HandlerCode.GOOD_ORDER_PRE:
                        hideProgress();
                        submitBean = GsonUtil.getObject(result.getData(), SubmitBean.class);
                        // showSubmit copes with a null bean by emptying the list and the total.
                        showSubmit();
                        break;
                    case HandlerCode.GOOD_ORDER_SUBMIT:
                        hideProgress();
                        // Holds id, code and payMoney, which payOrder reads.
                        order = JSON.parseObject(result.getData());
                        if (jumpType == 1) {
                            // The ordered lines have left the cart.
                            EventBus.getDefault().post(new RefreshCartEvent());
                        }
                        payOrder();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.ll_addr, R.id.ll_integral, R.id.ll_coupon, R.id.ll_fapiao, R.id.ll_to_appoint})
    public void onViewClicked(View view) {
        if (order != null && view.getId() != R.id.ll_to_appoint) {
            // The order is made; only paying it is left.
            return;
        }
        switch (view.getId()) {
            case R.id.ll_addr:
                // The sheet preselects "addrId"; with no address yet it offers to add one.
                GoodAddrWindow addrWindow = new GoodAddrWindow(mContext);
                addrWindow.setOperateListen(new GoodAddrWindow.OnOperateListen() {
                    @Override
                    public void setOnClick(AddressBean bean) {
                        setAddress(bean);
                    }
                });
                new XPopup.Builder(mContext).asCustom(addrWindow).show();
                break;
            case R.id.ll_integral:
                // Switching off always works; switching on needs a preview offering more than zero
                // points. Example: creditsUse 0 with points off gives the message and no request.
                if (!isCredits && (submitBean == null || submitBean.getCreditsUse() <= 0)) {
                    showMessage("暂无可用积分");
                    return;
                }
                // Flip first, then ask for a new price with the new flag.
                isCredits = !isCredits;
                showCredits();
                preSubmit();
                break;
            case R.id.ll_coupon:
                chooseCoupon();
                break;
            case R.id.ll_fapiao:
                FaPiaoPop faPiaoPop = new FaPiaoPop(mContext);
                faPiaoPop.setOnGoodStandListen(new FaPiaoPop.OnGoodInvoiceListen() {
                    @Override
                    public void selectStand(Bundle bundle) {
                        invoice = bundle;
                        showInvoice();
                    }
                });
                new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(faPiaoPop).show();
                break;
            case R.id.ll_to_appoint:
                if (order != null) {
                    payOrder();
                    return;
                }
                // Checks run in order: an existing order is paid, a missing address stops, a
                // missing preview is fetched, and only then is the order made.
                if (addressBean == null) {
                    showMessage("请选择收货地址");
                    return;
                }
                if (submitBean == null) {
                    showProgress("");
                    // The user taps again once the preview arrives; this tap does not submit.
                    preSubmit();
                    return;
                }
                submit();
                break;
        }
    }

    /**
     * AddressListActivity posts 1104 with the chosen address after it was edited, or null after it
     * was deleted; AddressAddActivity posts 1102 after saving one, which is taken when none is chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperatorEvent operatorEvent) {
        // After the order is made, edits in the address screens no longer change this screen.
        if (operatorEvent.getType() == 1104 && order == null) {
            setAddress((AddressBean) operatorEvent.getData());
        } else if (operatorEvent.getType() == 1102 && order == null && addressBean == null) {
            getAddressList();
        }
    }

    private void setAddress(AddressBean bean) {
        addressBean = bean;
        // A null bean, as after a delete, clears the address; the new preview is then sent without
        // addressId.
        if (bean != null) {
            PreferencesManager.getInstance().putLong("addrId", bean.getId());
        }
        showAddress();
        preSubmit();
    }

    private void showAddress() {
        if (addressBean == null) {
            tvAddrNoChoose.setVisibility(View.VISIBLE);
            llAddrHas.setVisibility(View.GONE);
            return;
        }
        tvAddrNoChoose.setVisibility(View.GONE);
        llAddrHas.setVisibility(View.VISIBLE);
        tvAddrNamePhone.setText(StringUtil.isEmpty(addressBean.getName()) + "　" + StringUtil.isEmpty(addressBean.getPhone()));
        tvAddrDetail.setText(StringUtil.isEmpty(addressBean.getAddress()) + StringUtil.isEmpty(addressBean.getDetailAddress()));
    }

    /**
     * Picking the chosen coupon again takes it off.
     */
    private void chooseCoupon() {
        if (couponList.isEmpty()) {
            showMessage("暂无可用优惠券");
            return;
        }
        GoodCouponWindow window = new GoodCouponWindow(mContext, 2, couponList);
        window.setOperateListen(new GoodCouponWindow.OnOperateListen() {
            @Override
            public void setOnClick(CouponBean bean) {
                // Compared by id. Picking the coupon that is already chosen gives null, which
                // removes it; any other pick replaces it.
                couponBean = couponBean != null && couponBean.getId() == bean.getId() ? null : bean;
                showCoupon();
                preSubmit();
            }
        });
        new XPopup.Builder(mContext).asCustom(window).show();
    }

    private void showCoupon() {
        if (couponBean != null) {
            // A chosen coupon's title and cut take priority over the count of available coupons.
            tvCoupon.setText("优惠券：" + StringUtil.isEmpty(couponBean.getTitle()) + "　-￥" + StringUtil.formatDouble(couponBean.getCutMoney()));
        } else if (couponList.isEmpty()) {
            tvCoupon.setText("优惠券：暂无可用");
        } else {
            tvCoupon.setText("优惠券：" + couponList.size() + "张可用");
        }
    }

    private void showCredits() {
        ivIntegralChoose.setImageResource(isCredits ? R.drawable.check_on : R.drawable.check_off);
        // The hint comes from the latest preview, so it stays at the no-points text until a
        // preview offers more than zero.
        if (submitBean != null && submitBean.getCreditsUse() > 0) {
            tvIntegralHint.setText("积分：可用" + submitBean.getCreditsUse() + "积分抵扣￥" + StringUtil.formatDouble(submitBean.getCreditsConvert()));
        } else {
            tvIntegralHint.setText("积分：暂无可用积分");
        }
    }

    private void showInvoice() {
        // With isInvoice 0 the other invoice keys are ignored; otherwise missing keys show as
        // empty text.
        if (invoice.getInt("isInvoice") == 0) {
            tvFapiao.setText("发票：不开发票");
        } else {
            tvFapiao.setText("发票：" + invoice.getString("invoiceType", "") + "　" + invoice.getString("invoice", "")
                    + "　" + invoice.getString("invoiceContent", ""));
        }
    }

    private void showSubmit() {
        shopList.clear();
        // A null preview or null details leave the shop list empty.
        if (submitBean != null && submitBean.getDetails() != null) {
            shopList.addAll(submitBean.getDetails());
        }
        shopAdapter.notifyDataSetChanged();
        showCredits();
        if (submitBean == null) {
            tvTotalMoneyBottom.setText("");
            return;
        }
        String total = "实付：￥" + StringUtil.formatDouble(submitBean.getTotalPay());
        // The saving is appended only when the cut is above zero; otherwise only the amount to pay
        // shows.
        if (submitBean.getTotalCut() > 0) {
            total += "（已优惠￥" + StringUtil.formatDouble(submitBean.getTotalCut()) + "）";
        }
        tvTotalMoneyBottom.setText(total);
    }

    /**
     * The request both screens share: goods, type, address, coupon and points.
     */
    private Map<String, Object> orderParams() {
        // addressId and couponId are left out while no choice is made; userId, infos, type and
        // isCredits are always sent.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("infos", infos);
        map.put("type", type);
        if (addressBean != null) {
            map.put("addressId", addressBean.getId());
        }
        if (couponBean != null) {
            map.put("couponId", couponBean.getId());
        }
        map.put("isCredits", isCredits ? 1 : 0);
        return map;
    }

    private void getAddressList() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page of 20 addresses is fetched, ordered by "isDef".
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        map.put("userId", UserUtil.getUserId());
        map.put("order", "isDef");
        UserApi.postMethod(handler, mContext, 1104, 1104, map, Urls.ADDRESSLIST, this);
    }

    /**
     * The user's unused coupons; the server tells at GOOD_ORDER_PRE whether one fits the order.
     */
    private void getCouponList() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("status", 1);
        map.put("pageIndex", 1);
        map.put("pageSize", 100);
        UserApi.postMethod(handler, mContext, HandlerCode.COUPON_LIST, HandlerCode.COUPON_LIST, map, Urls.USER_COUPON, this);
    }

    private void preSubmit() {
        UserApi.postMethod(handler, mContext, HandlerCode.GOOD_ORDER_PRE, HandlerCode.GOOD_ORDER_PRE,
                orderParams(), Urls.GOOD_ORDER_PRE, this);
    }

    private void submit() {
        Map<String, Object> map = orderParams();
        // Every key the invoice bundle holds is copied, so an unused popup contributes only
        // isInvoice 0.
        for (String key : invoice.keySet()) {
            map.put(key, invoice.get(key));
        }
        // unionCode is taken from the latest preview and sent only when it is not empty.
        if (submitBean != null && !StringUtil.isNullOrEmpty(submitBean.getUnionCode())) {
            map.put("unionCode", submitBean.getUnionCode());
        }
        // Hidden again by the GOOD_ORDER_SUBMIT reply or by a failure.
        showProgress("");
        UserApi.postMethod(handler, mContext, HandlerCode.GOOD_ORDER_SUBMIT, HandlerCode.GOOD_ORDER_SUBMIT,
                map, Urls.GOOD_ORDER_SUBMIT, this);
    }

    /**
     * Paid: the result page "payment successful"; the popup closed unpaid: "order submitted". Both
     * open the order from there.
     */
    private void payOrder() {
        final String id = order.getString("id");
        Bundle bundle = new Bundle();
        bundle.putInt("jumpType", 1);
        bundle.putString("orderId", id);
        // The amount comes from the submit reply, not from the preview total.
        bundle.putDouble("payMoney", order.getDoubleValue("payMoney"));
        bundle.putString("code", order.getString("code"));
        final PayPop payPop = new PayPop(mContext, bundle);
        // The paid path runs leave before dismissing, so a dismiss callback that follows finds
        // left already set and does nothing.
        payPop.setChooseListen(new PayPop.OnChooseListen() {
            @Override
            public void setOnChoose() {
                leave(id, 1);
                payPop.dismiss();
            }
        });
        payPop.setDissmissListen(new PayPop.OnDissmissListen() {
            @Override
            public void onClick() {
                leave(id, 0);
            }
        });
        new XPopup.Builder(mContext).moveUpToKeyboard(false).asCustom(payPop).show();
    }

    /**
     * statusJumpType 1 opens the paid result and 0 the submitted one. It finishes this screen so
     * the made order cannot be edited or submitted again.
     */
    private void leave(String id, int statusJumpType) {
        if (left) {
            return;
        }
        left = true;
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("jumpType", statusJumpType);
        UiManager.switcher(mContext, map, IdentifyStatusActivity.class);
        finish();
    }
}
