/*
 * Drives the shopping cart through Robolectric and checks it against the `server` tables. Goods
 * are added from their detail screen's spec sheet. The cart is then opened from a detail screen or
 * from the tabs screen, and its expandable list is laid out by hand so rows can be found by
 * position and tapped. Most tests create their own user, so filtering the cart table by that
 * userId shows only that test's lines. Assertions read both the screen and the stored lines, and
 * they read the screen only after it has redrawn from the reload that follows a change.
 */
package com.briretia.xf.ui.good;

import static com.briretia.xf.ui.good.GoodDetailTest.chip;
import static com.briretia.xf.ui.good.GoodDetailTest.openGood;
import static com.briretia.xf.ui.good.GoodDetailTest.openSpecs;
import static com.briretia.xf.ui.good.GoodDetailTest.popup;
import static com.briretia.xf.ui.good.GoodDetailTest.quickAdd;
import static com.briretia.xf.ui.good.GoodDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.ui.ShopCartActivity;
import com.briretia.xf.ui.ShopCartFragment;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.activity.MakeOrderActivity;
import com.briretia.xf.ui.good.popwindow.GoodStandDialgoFragment;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ShopCartTest extends AppTest {

    /** Adds one of a goods to the cart through its detail and spec sheet, with the spec it offers first. */
    private static GoodDetailActivity addToCart(String goodId) throws InterruptedException {
        // The detail screen opened here is returned, so the caller can reach the cart from the
        // detail of the last goods added.
        GoodDetailActivity detail = openGood(goodId);
        GoodStandDialgoFragment sheet = openSpecs(detail, R.id.tv_add_cart);
        tap(sheet.getView().findViewById(R.id.good_stand_cart_btn));
        // The last toast may be the previous add's: the sheet closes once this add is answered.
        waitFor(() -> !sheet.isAdded());
        assertEquals("添加成功", lastToast());
        return detail;
    }

    /**
     * `groups` is the number of shop groups expected. The cart is returned only once the adapter
     * reports exactly that many, which is after the reload that includes every shop added so far.
     */
    private static ShopCartActivity openCart(GoodDetailActivity detail, int groups) throws InterruptedException {
        click(detail, R.id.ll_cart);
        ShopCartActivity cart = follow(detail, ShopCartActivity.class);
        waitFor(() -> list(cart).getExpandableListAdapter().getGroupCount() == groups);
        return cart;
    }

    private static ExpandableListView list(Activity cart) {
        return cart.findViewById(R.id.expandableListView);
    }

    /** A row of the cart (shop and line rows in order, all shops open), laid out first. */
    private static View row(Activity cart, int position) {
        ExpandableListView list = list(cart);
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the list picks its own height; the
        // width is fixed at 1000 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        // `position` counts laid-out children from the top. That matches the flattened
        // shop-and-line order only while the list is unscrolled, which nothing here changes.
        return list.getChildAt(position);
    }

    private static List<JSONObject> lines(JSONObject user) {
        // Lines are matched to the user by userId and keep the table's order.
        return server.table("cart").stream().filter(c -> c.getLongValue("userId") == user.getLongValue("userId"))
                .collect(Collectors.toList());
    }

    @Test
    public void cartGroupsByShopSelectsChangesQuantityAndChecksOut() throws Exception {
        JSONObject user = newUser("cartUser1");
        addToCart("5");
        // Goods 5 is added first and goods 1 second. The cart then shows goods 5's shop and line
        // at rows 0 and 1, and goods 1's at rows 2 and 3, which the later taps rely on.
        ShopCartActivity cart = openCart(addToCart("1"), 2);
        assertEquals("衣尚服装厂", text(row(cart, 2), R.id.tv_shop_name));
        assertEquals("白色,M", text(row(cart, 3), R.id.tv_property));
        // The recommendation list below the cart must have items before the taps go on.
        waitFor(() -> GoodDetailTest.count(cart.findViewById(R.id.recommend_bot_recycle)) > 0);
        tap(row(cart, 3).findViewById(R.id.iv_child_check));
        // Only goods 1's line is selected, so the total is its single price, 59.00.
        assertEquals("59.00", text(cart, R.id.tv_pur_money));
        // The first group object is kept so the wait below can tell when the adapter holds new
        // data: the same reference means no redraw yet.
        Object before = list(cart).getExpandableListAdapter().getGroup(0);
        tap(row(cart, 3).findViewById(R.id.tv_add));
        // The cart is drawn again from the reload that follows the change.
        waitFor(() -> list(cart).getExpandableListAdapter().getGroup(0) != before && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(lines(user).stream().anyMatch(c -> c.getIntValue("num") == 2));
        assertEquals("2", text(row(cart, 3), R.id.tv_num));
        tap(cart.findViewById(R.id.btn_select));
        // Selecting all gives 246.00 for three pieces. Goods 1 now counts 2 × 59.00 = 118.00,
        // which leaves 128.00 for the one piece of goods 5.
        assertEquals("246.00", text(cart, R.id.tv_pur_money));
        assertEquals("去结算(3)", text(cart, R.id.pur_order_btn));
        tap(row(cart, 0).findViewById(R.id.tv_shop_name));
        // getNextStartedActivity hands back started intents in order, so each check reads the
        // intent of the tap just before it; here the shop name opens the shop screen.
        assertEquals(DPActivity.class.getName(), shadowOf(cart).getNextStartedActivity().getComponent().getClassName());
        tap(row(cart, 1).findViewById(R.id.tv_title));
        // A line's title opens that goods by its id as a string extra, here goods 5 from row 1.
        assertEquals("5", shadowOf(cart).getNextStartedActivity().getStringExtra("id"));
        click(cart, R.id.pur_order_btn);
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1, order.getIntExtra("jumpType", 0));
        // The order screen receives the two selected lines, not the three pieces, with jumpType 1.
        assertEquals(2, ((List<?>) order.getSerializableExtra("goodCart")).size());
    }

    @Test
    public void editModeDeletesTheSelectedLines() throws Exception {
        JSONObject user = newUser("cartUser2");
        addToCart("2");
        // Here the cart is the tabs screen's fourth tab, so every lookup goes through the
        // TabsActivity window.
        TabsActivity cart = startTabs();
        click(cart, R.id.ll_four);
        waitFor(() -> GoodDetailTest.count(cart.findViewById(R.id.recommend_bot_recycle)) > 0
                && list(cart).getExpandableListAdapter().getGroupCount() == 1);
        // quickAdd adds a goods from the recommendation list by its title, which makes a second
        // shop group.
        quickAdd(cart, "坚果礼盒");
        waitFor(() -> list(cart).getExpandableListAdapter().getGroupCount() == 2);
        click(cart, R.id.tv_bj);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.lay_delete).getVisibility());
        // Checking group 0 selects every line of the first shop. The one line left afterwards is
        // goods 5, so goods 2's shop was the first group.
        tap(row(cart, 0).findViewById(R.id.iv_group_check));
        click(cart, R.id.pur_delete_btn);
        tap(popup(cart, CenterPopupView.class).findViewById(R.id.dialog_util_confirm));
        waitFor(() -> list(cart).getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, lines(user).size());
        assertEquals(5, lines(user).get(0).getLongValue("goodId"));
    }

    @Test
    public void aLinesSpecAndQuantityChangeInTheSpecSheet() throws Exception {
        JSONObject user = newUser("cartUser3");
        ShopCartActivity cart = openCart(addToCart("1"), 1);
        // Tapping the spec text of goods 1's line opens the spec sheet with its update button.
        tap(row(cart, 1).findViewById(R.id.tv_property));
        ShopCartFragment fragment = (ShopCartFragment) cart.getSupportFragmentManager().getFragments().get(0);
        // The sheet is a child fragment of the cart fragment, found by its tag rather than through
        // the activity.
        GoodStandDialgoFragment sheet = (GoodStandDialgoFragment) fragment.getChildFragmentManager().findFragmentByTag("goodStand");
        waitFor(() -> text(sheet.getView(), R.id.tv_choose).startsWith("已选择"));
        assertEquals(View.VISIBLE, sheet.getView().findViewById(R.id.good_stand_cart_btn_update).getVisibility());
        // The second argument picks the chip group by index: the size comes from group 1 and the
        // colour from group 0.
        tap(chip(sheet, 1, "L"));
        tap(chip(sheet, 0, "黑色"));
        // The add button raises the quantity from 1 to 2 before the update is sent.
        tap(sheet.getView().findViewById(R.id.good_stand_add_btn));
        tap(sheet.getView().findViewById(R.id.good_stand_cart_btn_update));
        waitFor(() -> "黑色,L".equals(text(row(cart, 1), R.id.tv_property)));
        // The update replaces the line instead of adding one, so there is still one line, now with
        // spec detail 4 and quantity 2.
        assertEquals(1, lines(user).size());
        assertEquals(4, lines(user).get(0).getLongValue("standardDetailId"));
        assertEquals(2, lines(user).get(0).getIntValue("num"));
    }

    @Test
    public void invalidLinesShowApartAndAreDeleted() throws Exception {
        // demo01 is a seeded account whose cart holds an invalid line with id 1, so it logs in
        // with the password stored on the server.
        logIn("demo01", server.user("demo01").getString("password"));
        ShopCartActivity cart = start(ShopCartActivity.class);
        waitFor(() -> cart.findViewById(R.id.good_invalid_lay).getVisibility() == View.VISIBLE);
        // Invalid lines sit in their own recly_view list, apart from the expandable cart list.
        assertEquals("休闲夹克", text(GoodDetailTest.row(cart.findViewById(R.id.recly_view), 0), R.id.tv_title));
        click(cart, R.id.invalid_goods_del_btn);
        tap(popup(cart, CenterPopupView.class).findViewById(R.id.dialog_util_confirm));
        waitFor(() -> cart.findViewById(R.id.good_invalid_lay).getVisibility() == View.GONE);
        // The delete reaches the whole cart table: no row with id 1 is left for any user.
        assertTrue(server.table("cart").stream().noneMatch(c -> c.getLongValue("id") == 1));
        assertTrue("progress closed", !ShadowDialog.getLatestDialog().isShowing());
    }
}
