/*
 * Drives the order and after-sale screens under Robolectric and checks both what they show and
 * what the test server stores in its orderReturns, orderMovings and order data. Each test seeds a
 * buyer and walks the screens with the OrdersTest helpers. It follows each newly started activity
 * with followFromApp and waits with waitFor for replies that arrive asynchronously. afterSale and
 * line read the server state directly, so an assertion can set what a screen showed against what
 * was saved.
 */
package com.briretia.xf.ui.good.order.returns;

import static com.briretia.xf.ui.good.order.OrdersTest.buyer;
import static com.briretia.xf.ui.good.order.OrdersTest.clickText;
import static com.briretia.xf.ui.good.order.OrdersTest.confirm;
import static com.briretia.xf.ui.good.order.OrdersTest.layOut;
import static com.briretia.xf.ui.good.order.OrdersTest.openDetail;
import static com.briretia.xf.ui.good.order.OrdersTest.openOrders;
import static com.briretia.xf.ui.good.order.OrdersTest.order;
import static com.briretia.xf.ui.good.order.OrdersTest.row;
import static com.briretia.xf.ui.good.order.OrdersTest.shown;
import static com.briretia.xf.ui.good.order.OrdersTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * After-sales: applying for a refund or a return, the after-sale list, its detail and the return waybill.
 */
public class AfterSaleTest extends AppTest {

    /**
     * Scans every row of the server's orderReturns table for the id and returns null when none
     * matches; the delete test relies on that null to see a record gone.
     */
    static JSONObject afterSale(long id) {
        for (JSONObject row : server.table("orderReturns")) {
            if (row.getLongValue("id") == id) {
                return row;
            }
        }
        return null;
    }

    /**
     * The index-th entry of the order's orderGoods array; for example, line(120501, 1) is the
     * second goods line of order 120501.
     */
    static JSONObject line(long orderId, int index) {
        return order(orderId).getJSONArray("orderGoods").getJSONObject(index);
    }

    /** Picks the reason from the list the server gives for this kind of application. */
    static void chooseReason(ReturnApplyActivity apply, String reason) throws InterruptedException {
        // The reason list appears only after the tap, so the reason text is awaited before it is
        // clicked.
        click(apply, R.id.ll_return_reason);
        waitFor(() -> shown(apply, reason));
        clickText(apply, reason);
    }

    /** The after-sale list, from the title button of my orders. */
    static RecyclerView openAfterSales() throws InterruptedException {
        // The after-sale list is whatever activity starts when that title text is tapped on the
        // orders screen.
        clickText(openOrders("1", 0), "退款售后");
        BaseReclyListActivity list = followFromApp(BaseReclyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recly_view);
        // Waits for at least one row, so callers can look rows up by id as soon as this returns.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    @Test
    public void refundAnOrderNotShippedYet() throws Exception {
        buyer("as12refund", 1205);
        OrderGoodDetailActivity detail = openDetail(openOrders("1", 2), 120501);
        click(detail, R.id.tv_btn_apply_return);
        ReturnApplyActivity apply = followFromApp(ReturnApplyActivity.class);
        assertEquals("申请退款", text(apply, R.id.tv_title));
        // With no reason chosen, the submit is refused with a toast before any amount is checked.
        click(apply, R.id.ll_next);
        assertEquals("请选择退款原因", lastToast());
        chooseReason(apply, "商家缺货");
        type(apply, R.id.et_return_money_true, "300");
        // 300 is above the 258.00 ceiling named in the toast, so it is refused; the 100 typed next
        // is below it and passes.
        click(apply, R.id.ll_next);
        assertEquals("退款金额需大于0且不超过￥258.00", lastToast());
        type(apply, R.id.et_return_money_true, "100");
        type(apply, R.id.et_return_detail, "等不及了");
        click(apply, R.id.ll_next);
        // A successful submit closes the apply screen and then opens the after-sale detail, so the
        // two are awaited in that order.
        waitFor(apply::isFinishing);
        OrderGoodReturnDetailActivity after = followFromApp(OrderGoodReturnDetailActivity.class);
        waitFor(() -> "等待商家同意".equals(text(after, R.id.tv_status)));
        assertEquals("￥100.00", text(after, R.id.tv_return_money_true));
        assertEquals("退款", text(after, R.id.tv_return_type));
        assertEquals("等不及了", text(after, R.id.tv_return_reason_descr));
        // The first goods line points to the stored record through returnOrderId, and that record
        // must keep the chosen reason.
        JSONObject record = afterSale(line(120501, 0).getLongValue("returnOrderId"));
        assertEquals("商家缺货", record.getString("returnReason"));
        // After a refund applied from the detail button, the order's second line is also flagged
        // isReturn "1".
        assertEquals("1", line(120501, 1).getString("isReturn"));
    }

    @Test
    public void returnOneReceivedLineWithAPhoto() throws Exception {
        buyer("as12return", 1206);
        OrderGoodDetailActivity detail = openDetail(openOrders("1", 3), 120601);
        // The list is laid out first so that its second row, getChildAt(1), exists to be tapped.
        layOut(detail);
        RecyclerView goods = detail.findViewById(R.id.recly_view_good);
        // Only the second goods line's status button is tapped, so the application covers that one
        // line.
        tap(goods.getChildAt(1), R.id.tv_btn_status);
        ReturnApplyActivity apply = followFromApp(ReturnApplyActivity.class);
        assertEquals("申请退货退款", text(apply, R.id.tv_title));
        chooseReason(apply, "收到商品破损");
        click(apply, R.id.ll_next);
        // A return of received goods also needs a goods state; without one the submit is refused.
        assertEquals("请选择货物状态", lastToast());
        click(apply, R.id.ll_good_status);
        clickText(apply, "已收到货");
        layOut(apply);
        RecyclerView photos = apply.findViewById(R.id.recly_view_images);
        // The add button sits in the first cell of the photo grid; idle lets the click's work run
        // before the submit, and the detail later shows one image.
        photos.getChildAt(0).findViewById(R.id.iv_image_add).performClick();
        idle();
        click(apply, R.id.ll_next);
        waitFor(apply::isFinishing);
        OrderGoodReturnDetailActivity after = followFromApp(OrderGoodReturnDetailActivity.class);
        waitFor(() -> "退货退款".equals(text(after, R.id.tv_return_type)));
        assertEquals("￥199.00", text(after, R.id.tv_return_money_true));
        assertEquals(1, ((RecyclerView) after.findViewById(R.id.recly_view_images)).getAdapter().getItemCount());
        // Only the tapped line is flagged, so the first line keeps isReturn "0".
        assertEquals("0", line(120601, 0).getString("isReturn"));
        // A fresh detail screen for the same order is opened by intent, with the id as a string
        // extra, to read the line's new status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGoodDetailActivity.class);
        intent.putExtra("id", "120601");
        OrderGoodDetailActivity again = start(OrderGoodDetailActivity.class, intent);
        RecyclerView lines = again.findViewById(R.id.recly_view_good);
        // Requiring both two goods rows and the address view means every part of the detail has
        // arrived before layout.
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && again.findViewById(R.id.ll_addr) != null);
        layOut(again);
        assertEquals("待商家同意", ((TextView) lines.getChildAt(1).findViewById(R.id.tv_btn_status)).getText().toString());
        // Now that the line has an application, its status button opens the existing after-sale
        // detail instead of a new application.
        tap(lines.getChildAt(1), R.id.tv_btn_status);
        OrderGoodReturnDetailActivity byLine = followFromApp(OrderGoodReturnDetailActivity.class);
        waitFor(() -> "等待商家同意".equals(text(byLine, R.id.tv_status)));
        JSONObject record = afterSale(line(120601, 1).getLongValue("returnOrderId"));
        assertEquals("已收到货", record.getString("goodStatus"));
        // The uploaded photo is stored as a URL string.
        assertTrue(record.getString("images").startsWith("http"));
        assertEquals("13800000001", record.getJSONObject("shop").getString("phone"));
    }

    @Test
    public void afterSaleListShowsDetailCancelsAndDeletes() throws Exception {
        buyer("as12after", 1207);
        RecyclerView rows = openAfterSales();
        ((RecyclerView) row(rows, 120703).findViewById(R.id.recly_view_good)).getChildAt(0).performClick();
        // The goods row inside the after-sale row for 120703 opens that record's detail, which
        // shows the refusal status and the refusal reason.
        OrderGoodReturnDetailActivity detail = followFromApp(OrderGoodReturnDetailActivity.class);
        waitFor(() -> "退款失败".equals(text(detail, R.id.tv_status)));
        assertEquals("商品已影响二次销售", text(detail, R.id.tv_refuse_reason));

        // Cancelling asks for confirmation; the dialog belongs to the list's activity, which is
        // reached through the RecyclerView's context.
        tap(row(rows, 120701), R.id.tv_cancel);
        confirm((Activity) rows.getContext());
        // A cancelled record is saved with status 8.
        waitFor(() -> afterSale(120701).getIntValue("status") == 8);
        assertEquals("0", line(120702, 0).getString("isReturn"));
        // Deleting also needs confirmation, and it removes the record entirely, so afterSale
        // returns null.
        tap(row(rows, 120703), R.id.tv_btn_del);
        confirm((Activity) rows.getContext());
        waitFor(() -> afterSale(120703) == null);
    }

    @Test
    public void returnWaybillWithTheCourierPicker() throws Exception {
        buyer("as12after", 1207);
        RecyclerView rows = openAfterSales();
        tap(row(rows, 120702), R.id.tv_btn_express_input);
        ReturnApplyInputExpressActivity input = followFromApp(ReturnApplyInputExpressActivity.class);
        assertEquals("演示市工业园1号", text(input, R.id.tv_addr_detail));
        // With no courier company chosen, the submit is refused with a toast.
        click(input, R.id.ll_next);
        assertEquals("请填写快递公司", lastToast());
        click(input, R.id.ll_express_company);
        waitFor(() -> shown(input, "百世快递"));
        // Tapping the index letter filters the picker: names under S show up and a name under
        // another letter disappears, which the wait checks both ways.
        clickText(input, "S");
        waitFor(() -> shown(input, "申通快递") && !shown(input, "百世快递"));
        clickText(input, "顺丰速运");
        // tv_finish copies the picked name into the company field.
        click(input, R.id.tv_finish);
        assertEquals("顺丰速运", text(input, R.id.et_express_company));
        type(input, R.id.et_express_code, "SF7002");
        click(input, R.id.ll_next);
        waitFor(input::isFinishing);
        // A submitted waybill moves the record to status 3 and stores the code; a logistics entry
        // with the same code is also added to orderMovings.
        assertEquals(3, afterSale(120702).getIntValue("status"));
        assertEquals("SF7002", afterSale(120702).getString("logisticsCode"));
        assertTrue(server.table("orderMovings").stream().anyMatch(e -> "SF7002".equals(e.getString("code"))));
    }

    @Test
    public void theSameGoodsCannotBeAppliedForTwice() throws Exception {
        buyer("as12twice", 1209);
        OrderGoodDetailActivity detail = openDetail(openOrders("1", 2), 120901);
        click(detail, R.id.tv_btn_apply_return);
        ReturnApplyActivity first = followFromApp(ReturnApplyActivity.class);
        // The apply button is tapped twice before either screen submits, so two application
        // screens are open for the same goods.
        click(detail, R.id.tv_btn_apply_return);
        ReturnApplyActivity second = followFromApp(ReturnApplyActivity.class);
        chooseReason(first, "不想要了");
        click(first, R.id.ll_next);
        waitFor(first::isFinishing);
        chooseReason(second, "拍错/多拍");
        click(second, R.id.ll_next);
        // The second submit comes after the first has succeeded, so it must be refused with a
        // toast and its screen must stay open.
        waitForToast("该商品已申请售后");
        assertFalse(second.isFinishing());
    }
}
