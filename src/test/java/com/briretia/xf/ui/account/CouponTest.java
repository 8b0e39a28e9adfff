/*
 * Takes a coupon through the server endpoint as a new user, then expects CouponActivity's list to
 * show exactly that one coupon, with its title and use button.
 */
package com.briretia.xf.ui.account;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.xf.R;

import org.junit.Test;

public class CouponTest extends MemberAppTest {

    @Test
    public void takenCouponsAreListedAsUnused() throws Exception {
        newUser("couponer1");
        // The coupon is taken through the endpoint directly rather than through a screen.
        assertEquals("success", call("appusercoupon/update/json?cardId=3").getString("status"));
        CouponActivity coupons = start(CouponActivity.class);
        RecyclerView unused = waitForRows(coupons, 1);
        assertEquals("新人无门槛券", text(row(unused, 0), R.id.tv_title));
        assertEquals("立即使用", text(row(unused, 0), R.id.tv_to_buy));
    }
}
