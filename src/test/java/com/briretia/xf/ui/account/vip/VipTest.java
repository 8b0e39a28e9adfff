/*
 * Drives the membership detail screen against the test server from MemberAppTest and checks both
 * the screen and the server's records. Joining creates exactly one "svipOrders" row with status 1.
 * Tapping the pay row then closes the screen, yet that status and the user's role of 0 stay as
 * they were. A user whose server role is set to 2 sees the renewal label and the member greeting
 * instead.
 */
package com.briretia.xf.ui.account.vip;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.R;
import com.briretia.xf.ui.account.MemberAppTest;

import java.util.List;

import org.junit.Test;

public class VipTest extends MemberAppTest {

    @Test
    public void joinMakesAnOrderThatAlipayLeavesUnpaid() throws Exception {
        JSONObject user = newUser("vipjoin1");
        VipDetailActivity vip = start(VipDetailActivity.class);
        // The price comes with the product list, the button with the user info: two replies.
        waitFor(() -> "/年".equals(text(vip, R.id.tv_price_unit)) && !text(vip, R.id.tv_btn).isEmpty());
        assertEquals("365", text(vip, R.id.tv_price));
        assertEquals("立即加入", text(vip, R.id.tv_btn));
        click(vip, R.id.tv_btn);
        // The pay row exists only once the pay popup is inflated from the order reply, so
        // findViewById returns null until then.
        waitFor(() -> vip.findViewById(R.id.ll_to_pay) != null);
        assertEquals("365.00", text(vip, R.id.tv_money));
        List<JSONObject> orders = rowsOf("svipOrders", user);
        assertEquals(1, orders.size());
        assertEquals(1, orders.get(0).getIntValue("status"));

        click(vip, R.id.ll_to_pay);
        waitFor(vip::isFinishing);
        assertEquals(1, rowsOf("svipOrders", user).get(0).getIntValue("status"));
        assertEquals(0, server.user("vipjoin1").getIntValue("role"));
    }

    @Test
    public void aVipIsOfferedRenewal() throws Exception {
        newUser("viprenew1");
        // Changing the server's user record before the screen starts means the user-info reply
        // already carries role 2.
        server.user("viprenew1").put("role", 2);
        VipDetailActivity vip = start(VipDetailActivity.class);
        waitFor(() -> "立即续费".equals(text(vip, R.id.tv_btn)));
        assertEquals("尊敬的VIP会员！", text(vip, R.id.tv_hint));
    }
}
