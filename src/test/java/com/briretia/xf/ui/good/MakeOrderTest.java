/*
 * Tests the order confirmation screen reached by "buy now" and from the cart: choosing an address,
 * coupons, points and invoices, submitting, and paying by balance, WeChat Pay or Alipay, plus a
 * balance recharge. buyNow chains the detail-page helpers imported from GoodDetailTest up to the
 * priced screen, and submit presses submit and waits for the pay popup. Each test seeds a fresh
 * user's pay password, cash or credits directly on its record. It then checks the server's
 * "orders", "cart", "userCoupons" and "rechargeOrders" tables.
 */
package com.briretia.xf.ui.good;

import static com.briretia.xf.ui.good.GoodDetailTest.openGood;
import static com.briretia.xf.ui.good.GoodDetailTest.openSpecs;
import static com.briretia.xf.ui.good.GoodDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.pay.wx.WeChatPayBean;
import com.briretia.xf.pay.wx.WeiXinPayActivity;
import com.briretia.xf.R;
import com.briretia.xf.ui.ShopCartActivity;
import com.briretia.xf.ui.account.cwgl.CZActivity;
import com.briretia.xf.ui.account.set.PayPwdSetAndFindActivity;
import com.briretia.xf.ui.common.IdentifyStatusActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.popwindow.GoodStandDialgoFragment;
import com.briretia.xf.ui.good.activity.MakeOrderActivity;
import com.briretia.xf.ui.good.address.AddressAddActivity;
import com.briretia.xf.ui.good.address.AddressTest;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class MakeOrderTest extends AppTest {

    /**
     * Returns the user's orders in server table order; the tests read index 0 as the first one
     * made.
     */
    static List<JSONObject> orders(JSONObject user) {
        return server.table("orders").stream().filter(o -> o.getLongValue("userId") == user.getLongValue("userId"))
                .collect(Collectors.toList());
    }

    /** "Buy now" of one goods' first spec from its detail page, up to the priced order screen. */
    static MakeOrderActivity buyNow(String goodId) throws InterruptedException {
        GoodDetailActivity detail = openGood(goodId);
        tap(openSpecs(detail, R.id.tv_buy).getView().findViewById(R.id.good_stand_pay_btn));
        MakeOrderActivity order = follow(detail, MakeOrderActivity.class);
        // The "实付" prefix appears only after the pricing reply has set the total.
        waitFor(() -> text(order, R.id.tv_total_money_bottom).startsWith("实付"));
        return order;
    }

    /** Adds an address through the editor (the user then has a default one). */
    static void addAddress(String name) throws InterruptedException {
        AddressAddActivity add = start(AddressAddActivity.class);
        AddressTest.fill(add, name, "13912345678", "演示路1号");
        click(add, R.id.btn_confirm);
        // The editor closes only after the save reply, so later steps see the address on the
        // server.
        waitFor(add::isFinishing);
    }

    /** Takes a coupon for the logged-in user (its sheet's request, COUPON_GET). */
    static String takeCoupon(int couponId) throws Exception {
        // Calls the server's coupon endpoint over HTTP, with the logged-in user's id as sessionId
        // and the stored token. The reply's "message" is returned so a test can compare the
        // server's wording.
        URL url = new URL(server.baseUrl() + "/fansFactory/app/appusercoupon/update/json?cardId=" + couponId
                + "&sessionId=" + UserUtil.getUserId() + "&token=" + PreferencesManager.getInstance().getString("token", ""));
        try (InputStream in = url.openStream()) {
            // Reads the whole body and decodes it as UTF-8 before parsing the JSON.
            return JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getString("message");
        }
    }

    /** Submits and waits for the pay popup's balances. */
    static void submit(MakeOrderActivity order) throws InterruptedException {
        click(order, R.id.ll_to_appoint);
        // tv_xj belongs to the pay popup and is null until the popup is inflated, so it is checked
        // before its text is read.
        waitFor(() -> order.findViewById(R.id.tv_xj) != null && text(order, R.id.tv_xj).contains("可用余额"));
    }

    /** The first shop row's bean: the screen makes new ones from each pricing reply. */
    static Object firstShop(MakeOrderActivity order) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) order.findViewById(R.id.recly_view_shop)).getAdapter()).getData().get(0);
    }

    static void typePayPassword(Activity activity, String password) {
        ((EditText) ((ViewGroup) activity.findViewById(R.id.gridPasswordView)).getChildAt(0)).setText(password);
        idle();
    }

    @Test
    public void buyNowAddsAnAddressSubmitsAndPaysFromTheCashBalance() throws Exception {
        JSONObject user = newUser("a11buyer1");
        // Seeds a pay password and 500 in cash on the user's record.
        user.put("payPwd", "123456");
        user.put("cashMoney", 500);
        MakeOrderActivity order = buyNow("9");
        // Goods 9's first spec prices the order at 199.
        assertEquals("实付：￥199.00", text(order, R.id.tv_total_money_bottom));
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_addr_no_choose).getVisibility());

        // The address sheet offers to add one; the new address is taken for the order.
        click(order, R.id.ll_addr);
        waitFor(() -> order.findViewById(R.id.tv_add_addr).getVisibility() == View.VISIBLE);
        click(order, R.id.tv_add_addr);
        AddressAddActivity add = follow(order, AddressAddActivity.class);
        AddressTest.fill(add, "买家", "13912345678", "演示路9号");
        click(add, R.id.btn_confirm);
        // Back from the editor, the new address is applied to the order.
        waitFor(() -> text(order, R.id.tv_addr_name_phone).startsWith("买家"));

        submit(order);
        JSONObject made = orders(user).get(0);
        // Submitting makes one order with status 1 for 199, carrying the chosen address.
        assertEquals(1, made.getIntValue("status"));
        assertEquals(199.0, made.getDoubleValue("payMoney"), 0.001);
        assertEquals("演示路9号", made.getJSONObject("orderAddressInfo").getString("detailAddress"));
        click(order, R.id.ll_to_pay);
        // The right password pays from cash: status becomes 2, payType 1, and cash drops from 500
        // to 301 (500 - 199).
        typePayPassword(order, "123456");
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        IdentifyStatusActivity result = follow(order, IdentifyStatusActivity.class);
        assertEquals("支付成功!", text(result, R.id.tv_status_one));
        click(result, R.id.tv_confirm);
        OrderGoodDetailActivity paid = follow(result, OrderGoodDetailActivity.class);
        waitFor(() -> text(paid, R.id.tv_status).equals("待发货"));
        assertEquals(2, orders(user).get(0).getIntValue("status"));
        assertEquals(1, orders(user).get(0).getIntValue("payType"));
        assertEquals(301.0, server.user("a11buyer1").getDoubleValue("cashMoney"), 0.001);
    }

    @Test
    public void fromTheCartWithACouponPointsAndAnInvoiceOneOrderPerShop() throws Exception {
        JSONObject user = newUser("a11buyer2");
        // 500 credits give the points option something to spend.
        user.put("credits", 500);
        addAddress("收货人");
        addAddress("第二人");
        assertEquals("领取成功", takeCoupon(1));
        // Goods 10 and 6 belong to two shops, so the cart shows two groups and the order later
        // splits in two.
        for (String goodId : new String[]{"10", "6"}) {
            GoodDetailActivity detail = openGood(goodId);
            GoodStandDialgoFragment sheet = openSpecs(detail, R.id.tv_add_cart);
            tap(sheet.getView().findViewById(R.id.good_stand_cart_btn));
            // Waits until the sheet is removed, which happens after the add reply, before reading
            // its toast.
            waitFor(() -> !sheet.isAdded());
            assertEquals("添加成功", lastToast());
        }
        ShopCartActivity cart = start(ShopCartActivity.class);
        waitFor(() -> ((ExpandableListView) cart.findViewById(R.id.expandableListView)).getExpandableListAdapter().getGroupCount() == 2);
        click(cart, R.id.btn_select);
        // Selecting all counts both items in the checkout button.
        assertEquals("去结算(2)", text(cart, R.id.pur_order_btn));
        click(cart, R.id.pur_order_btn);
        MakeOrderActivity order = follow(cart, MakeOrderActivity.class);
        waitFor(() -> text(order, R.id.tv_total_money_bottom).equals("实付：￥344.00"));
        assertEquals("鲜味食品厂", text(AddressTest.row(order, R.id.recly_view_shop, 1), R.id.tv_shop_name));
        assertEquals("收货人　13912345678", text(order, R.id.tv_addr_name_phone));
        // The address sheet picks the other address.
        click(order, R.id.ll_addr);
        waitFor(() -> ((RecyclerView) order.findViewById(R.id.recly_view)).getAdapter().getItemCount() == 2);
        assertEquals("演示路1号", text(AddressTest.row(order, R.id.recly_view, 1), R.id.address_item_content));
        AddressTest.row(order, R.id.recly_view, 1).performClick();
        // Called again only for its layout pass after the click.
        AddressTest.row(order, R.id.recly_view, 1);
        // Keeps the current shop bean so the wait below can tell, by identity, when the repricing
        // for the new address has replaced it.
        Object priced = firstShop(order);
        click(order, R.id.btn_confirm);
        assertEquals("第二人　13912345678", text(order, R.id.tv_addr_name_phone));
        // The new address is priced again; a coupon picked before that reply would be undone by it.
        waitFor(() -> firstShop(order) != priced);

        // The coupon list is a request of its own: its sheet opens once it has answered and the address sheet is gone.
        waitFor(() -> text(order, R.id.tv_coupon).equals("优惠券：1张可用") && order.findViewById(R.id.recly_view) == null);
        click(order, R.id.ll_coupon);
        // Picks the first coupon row.
        AddressTest.row(order, R.id.recly_view, 0).performClick();
        idle();
        // Coupon 1 takes 10 off: 344 becomes 334.
        waitFor(() -> text(order, R.id.tv_total_money_bottom).equals("实付：￥334.00（已优惠￥10.00）"));
        click(order, R.id.ll_integral);
        // All 500 credits take another 5 off: 334 becomes 329, 15 in total.
        waitFor(() -> text(order, R.id.tv_total_money_bottom).equals("实付：￥329.00（已优惠￥15.00）"));
        click(order, R.id.ll_fapiao);
        // The second invoice type asks for an email, which then appears on the submitted order.
        click(order, R.id.good_invoice_type_two_btn);
        type(order, R.id.et_email, "a@b.cn");
        click(order, R.id.good_invoice_btn);
        assertTrue(text(order, R.id.tv_fapiao).startsWith("发票：电子发票"));

        submit(order);
        List<JSONObject> made = orders(user);
        assertEquals(2, made.size());
        // One order per shop, linked by a shared unionCode, with their payMoney summing to 329.
        assertEquals(made.get(0).getString("unionCode"), made.get(1).getString("unionCode"));
        assertEquals(329.0, made.get(0).getDoubleValue("payMoney") + made.get(1).getDoubleValue("payMoney"), 0.001);
        assertEquals("a@b.cn", made.get(0).getJSONObject("invoice").getString("email"));
        assertEquals("第二人", made.get(1).getJSONObject("orderAddressInfo").getString("name"));
        // After submit, the credits are spent, the cart rows are gone and the coupon has status 2.
        assertEquals(0, server.user("a11buyer2").getIntValue("credits"));
        assertTrue(server.table("cart").stream().noneMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")));
        assertTrue(server.table("userCoupons").stream().anyMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")
                && c.getIntValue("status") == 2));

        // Closing the pay popup leaves the order unpaid: "order submitted".
        click(order, R.id.iv_finish);
        IdentifyStatusActivity result = follow(order, IdentifyStatusActivity.class);
        assertEquals("订单提交成功！", text(result, R.id.tv_status_one));
    }

    @Test
    public void aWrongPayPasswordAndATooLowBalanceLeaveTheOrderUnpaid() throws Exception {
        JSONObject user = newUser("a11buyer3");
        user.put("payPwd", "123456");
        // 10 in cash is less than the 199 order.
        user.put("cashMoney", 10);
        addAddress("收货人");
        MakeOrderActivity order = buyNow("9");
        submit(order);
        click(order, R.id.ll_to_pay);
        // The wrong password is refused first; the right one then fails only on the balance.
        typePayPassword(order, "654321");
        waitForToast("支付密码错误");
        typePayPassword(order, "123456");
        waitForToast("余额不足");
        // The order stays at status 1 and the cash stays at 10.
        assertEquals(1, orders(user).get(0).getIntValue("status"));
        assertEquals(10.0, server.user("a11buyer3").getDoubleValue("cashMoney"), 0.001);
    }

    @Test
    public void weChatAndAlipayAnswerUnpaid() throws Exception {
        JSONObject user = newUser("a11buyer4");
        addAddress("收货人");
        MakeOrderActivity order = buyNow("9");
        submit(order);
        // A balance needs the pay password, which this user hasn't set.
        click(order, R.id.ll_to_pay);
        assertEquals("您还未设置支付密码，请前往设置", text(order, R.id.dialog_util_content));
        // Confirming opens the pay-password setup screen; the test then switches the method to
        // WeChat.
        click(order, R.id.dialog_util_confirm);
        follow(order, PayPwdSetAndFindActivity.class);
        click(order, R.id.ll_wx);
        click(order, R.id.ll_to_pay);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        WeiXinPayActivity weChat = follow(order, WeiXinPayActivity.class);
        // The installed-client check fails here, so the pay activity shows the toast and finishes
        // at once.
        assertEquals("当前手机安装的微信客户端不支持微信支付，请下载最新的微信客户端", lastToast());
        assertTrue(weChat.isFinishing());
        // The intent still carries a pay bean whose sign is 32 characters long.
        assertEquals(32, ((WeChatPayBean) weChat.getIntent().getSerializableExtra("weChatPay")).getSign().length());

        click(order, R.id.ll_zfb);
        click(order, R.id.ll_to_pay);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        // Alipay's SDK answers without paying: the popup closes on "order submitted".
        assertEquals("订单提交成功！", text(follow(order, IdentifyStatusActivity.class), R.id.tv_status_one));
        // Neither method changes the order's status from 1.
        assertEquals(1, orders(user).get(0).getIntValue("status"));
    }

    @Test
    public void aRechargeIsPaidThroughWeChatOrAlipayOnlyWhichAnswerUnpaid() throws Exception {
        JSONObject user = newUser("a11buyer5");
        CZActivity recharge = start(CZActivity.class);
        // Asks to recharge 50.
        type(recharge, R.id.et_price, "50");
        click(recharge, R.id.btn_confirm);
        waitFor(() -> recharge.findViewById(R.id.ll_to_pay) != null);
        click(recharge, R.id.ll_wx);
        click(recharge, R.id.ll_to_pay);
        waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        // The WeChat pay activity finishes at once, as with orders.
        assertTrue(follow(recharge, WeiXinPayActivity.class).isFinishing());
        click(recharge, R.id.ll_zfb);
        click(recharge, R.id.ll_to_pay);
        // With Alipay the pay popup is removed from the screen.
        waitFor(() -> recharge.findViewById(R.id.ll_to_pay) == null);
        // The recharge order stays at status 0 and the cash balance stays 0.
        assertEquals(0, server.table("rechargeOrders").stream()
                .filter(o -> o.getLongValue("userId") == user.getLongValue("userId")).findFirst().get().getIntValue("status"));
        assertEquals(0.0, server.user("a11buyer5").getDoubleValue("cashMoney"), 0.001);
    }

    @Test
    public void couponsAreTakenOnceBeforeTheyExpireAndAnOrderBelowTheLimitDropsIt() throws Exception {
        newUser("a11buyer6");
        // Coupon 1 can be taken once; a second request is refused, and coupon 4 is expired.
        assertEquals("领取成功", takeCoupon(1));
        assertEquals("您已领取过该优惠券", takeCoupon(1));
        assertEquals("优惠券已过期", takeCoupon(4));
        MakeOrderActivity order = buyNow("13");
        // Goods 13 costs 29.
        assertEquals("实付：￥29.00", text(order, R.id.tv_total_money_bottom));
        click(order, R.id.ll_to_appoint);
        // Submitting without an address is stopped locally.
        assertEquals("请选择收货地址", lastToast());
        click(order, R.id.ll_integral);
        // A new user has no credits, so the points option only toasts.
        assertEquals("暂无可用积分", lastToast());
        waitFor(() -> text(order, R.id.tv_coupon).equals("优惠券：1张可用"));
        click(order, R.id.ll_coupon);
        AddressTest.row(order, R.id.recly_view, 0).performClick();
        idle();
        // Coupon 1 is listed as usable, but picking it for a 29 order is refused by the pricing
        // reply, so the count and the total stay as they were.
        waitForToast("未达到优惠券使用条件");
        waitFor(() -> text(order, R.id.tv_coupon).equals("优惠券：1张可用"));
        assertEquals("实付：￥29.00", text(order, R.id.tv_total_money_bottom));
    }
}
