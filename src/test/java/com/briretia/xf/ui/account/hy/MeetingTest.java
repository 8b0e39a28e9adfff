/*
 * Covers enrolling in meetings through the list, detail and enrol screens, the payment view, the
 * enrolment list and the order detail. It checks the meetOrders rows and the cash balance kept by
 * the server. `openMeeting` opens a detail by id and waits until its data has loaded.
 */
package com.briretia.xf.ui.account.hy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.account.MemberAppTest;
import com.briretia.xf.ui.common.IdentifyStatusActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MeetingTest extends MemberAppTest {

    private static HYXQActivity openMeeting(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HYXQActivity.class);
        intent.putExtra("id", id);
        HYXQActivity detail = start(HYXQActivity.class, intent);
        // The enrolled count text is filled from the reply, so a non-empty value marks the detail
        // as loaded.
        waitFor(() -> !text(detail, R.id.tv_sold).isEmpty());
        return detail;
    }

    @Test
    public void enrolFromTheListThenCancelTheUnpaidOrder() throws Exception {
        JSONObject user = newUser("meeter1");
        HYActivity meetings = start(HYActivity.class);
        RecyclerView list = waitForRows(meetings, 2);
        assertEquals("社群运营沙龙", text(row(list, 1), R.id.tv_title));
        // Row 0 is the meeting whose detail is checked next; row 1 is the other one.
        row(list, 0).performClick();
        HYXQActivity detail = follow(meetings, HYXQActivity.class);
        waitFor(() -> "年度电商峰会".equals(text(detail, R.id.tv_title)));
        assertEquals("已有12人报名", text(detail, R.id.tv_sold));

        click(detail, R.id.tv_bm);
        LJBMActivity enrol = follow(detail, LJBMActivity.class);
        click(enrol, R.id.iv_jia);
        // One tap on iv_jia brings the number to 2, and the total 398.00 is two places at 199.00
        // each.
        waitFor(() -> "2".equals(text(enrol, R.id.tv_num)));
        assertEquals("398.00", text(enrol, R.id.tv_zfje));
        click(enrol, R.id.tv_tj);
        // Submitting makes the order and shows the payment view; the order is stored unpaid with
        // status 1.
        waitFor(() -> enrol.findViewById(R.id.ll_to_pay) != null);
        List<JSONObject> orders = rowsOf("meetOrders", user);
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).getString("status"));
        assertEquals(2, orders.get(0).getIntValue("enrollNum"));
        assertEquals("398.00", orders.get(0).getString("payMoney"));
        // Closing the payment view without paying opens the status screen with jumpType 3; after a
        // payment, the last test sees 2.
        click(enrol, R.id.iv_finish);
        IdentifyStatusActivity submitted = follow(enrol, IdentifyStatusActivity.class);
        assertEquals(3, submitted.getIntent().getIntExtra("jumpType", 0));
        click(submitted, R.id.tv_confirm);
        HYOrderDetailActivity byId = follow(submitted, HYOrderDetailActivity.class);
        waitFor(() -> "待支付".equals(text(byId, R.id.tv_status)));
        // On an unpaid order, tv_cz2 reopens the payment view.
        click(byId, R.id.tv_cz2);
        waitFor(() -> byId.findViewById(R.id.ll_to_pay) != null);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), HYDDActivity.class);
        mine.putExtra("position", 0);
        HYDDActivity enrolments = start(HYDDActivity.class, mine);
        RecyclerView rows = waitForRows(enrolments, 1);
        assertEquals("待支付", text(row(rows, 0), R.id.tv_status));
        row(rows, 0).performClick();
        HYOrderDetailActivity order = follow(enrolments, HYOrderDetailActivity.class);
        waitFor(() -> "待支付".equals(text(order, R.id.tv_status)));
        assertEquals("2人", text(order, R.id.tv_bmrs));
        // tv_cz1 and the dialog's confirm cancel the order: the screen finishes and the row's
        // status becomes 4.
        click(order, R.id.tv_cz1);
        click(order, R.id.dialog_util_confirm);
        waitFor(order::isFinishing);
        assertEquals("4", rowsOf("meetOrders", user).get(0).getString("status"));
    }

    @Test
    public void enrolmentIsRefusedPastThePlacesLeftOrAfterTheMeeting() throws Exception {
        JSONObject user = newUser("meeter2");
        HYXQActivity detail = openMeeting("2");
        click(detail, R.id.tv_bm);
        LJBMActivity enrol = follow(detail, LJBMActivity.class);
        click(enrol, R.id.iv_jia);
        click(enrol, R.id.iv_jian);
        waitFor(() -> "2".equals(text(enrol, R.id.tv_num)));
        click(enrol, R.id.iv_jia);
        // Meeting 2 allows no more than two places, so a third is refused and the number stays at
        // 2.
        waitForToast("报名名额不足");
        assertEquals("2", text(enrol, R.id.tv_num));

        HYXQActivity ended = openMeeting("3");
        click(ended, R.id.tv_bm);
        LJBMActivity late = follow(ended, LJBMActivity.class);
        // Meeting 3 is over, so submitting only shows a toast, keeps the screen open and makes no
        // order.
        click(late, R.id.tv_tj);
        waitForToast("会议已结束");
        assertFalse(late.isFinishing());
        assertEquals(0, rowsOf("meetOrders", user).size());
    }

    @Test
    public void payForAnEnrolmentFromTheCashBalance() throws Exception {
        JSONObject user = newUser("meeter3");
        server.user("meeter3").put("payPwd", "123456");
        server.user("meeter3").put("cashMoney", 100);
        HYXQActivity detail = openMeeting("4");
        click(detail, R.id.tv_bm);
        LJBMActivity enrol = follow(detail, LJBMActivity.class);
        click(enrol, R.id.tv_tj);
        // The payment view shows the cash balance, and waiting for it makes sure the 100 has
        // loaded before paying.
        waitFor(() -> enrol.findViewById(R.id.tv_xj) != null && text(enrol, R.id.tv_xj).contains("100"));
        assertEquals("30.00", text(enrol, R.id.tv_money));
        click(enrol, R.id.ll_to_pay);
        ((TextView) ((ViewGroup) enrol.findViewById(R.id.gridPasswordView)).getChildAt(0)).setText("123456");
        waitFor(enrol::isFinishing);
        assertEquals(2, follow(enrol, IdentifyStatusActivity.class).getIntent().getIntExtra("jumpType", 0));
        assertEquals("2", rowsOf("meetOrders", user).get(0).getString("status"));
        // 100 minus the 30.00 price leaves 70, and the paid order's status becomes 2.
        assertEquals(70.0, server.user("meeter3").getDoubleValue("cashMoney"), 0.001);

        HYDDActivity enrolments = start(HYDDActivity.class);
        RecyclerView rows = waitForRows(enrolments, 1);
        assertEquals("报名成功", text(row(rows, 0), R.id.tv_status));
        // Once paid, the detail of meeting 4 shows one enrolment.
        assertEquals("已有1人报名", text(openMeeting("4"), R.id.tv_sold));
    }
}
