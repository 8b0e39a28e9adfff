package com.briretia.xf.ui.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.popwindow.GoodStandDialgoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GoodDetailTest extends AppTest {

    static GoodDetailActivity openGood(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "1");
        GoodDetailActivity detail = start(GoodDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.good_name).length() > 0);
        return detail;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Opens the spec sheet with one of the detail's buttons and waits for its groups. */
    static GoodStandDialgoFragment openSpecs(GoodDetailActivity detail, int button) throws InterruptedException {
        click(detail, button);
        GoodStandDialgoFragment sheet = (GoodStandDialgoFragment) detail.getSupportFragmentManager().findFragmentByTag("goodStand");
        waitFor(() -> ((ViewGroup) sheet.getView().findViewById(R.id.good_stand_lay)).getChildCount() > 0
                && text(sheet.getView(), R.id.tv_choose).startsWith("已选择"));
        return sheet;
    }

    /** The chip of a property by its name, in one group. */
    static TextView chip(GoodStandDialgoFragment sheet, int group, String name) {
        ViewGroup groups = sheet.getView().findViewById(R.id.good_stand_lay);
        RecyclerView list = groups.getChildAt(group).findViewById(R.id.good_stand_item_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView chip = list.getChildAt(i).findViewById(R.id.item_good_stand_tv);
            if (chip.getText().toString().equals(name)) {
                return chip;
            }
        }
        throw new AssertionError("no chip " + name);
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    @Test
    public void detailShowsTheGoodsAndTogglesTheFavourite() throws Exception {
        JSONObject user = newUser("goodsFan1");
        GoodDetailActivity detail = openGood("1");
        assertEquals("纯棉T恤", text(detail, R.id.good_name));
        assertEquals("已售120件", text(detail, R.id.tv_sold));
        assertEquals("衣尚服装厂", text(detail, R.id.tv_shop_title));
        waitFor(() -> text(detail, R.id.tv_commend_num).startsWith("商品评价"));
        click(detail, R.id.collect_ll);
        waitForToast("收藏成功");
        assertTrue(server.table("collects").stream().anyMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")
                && c.getIntValue("type") == 1 && c.getLongValue("itemId") == 1));
        click(detail, R.id.collect_ll);
        waitForToast("取消收藏成功");
        assertTrue(server.table("collects").stream().noneMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")));
    }

    @Test
    public void specSheetDisablesSoldOutCombinationsAndAddsToTheCart() throws Exception {
        JSONObject user = newUser("goodsFan2");
        GoodDetailActivity detail = openGood("1");
        GoodStandDialgoFragment sheet = openSpecs(detail, R.id.tv_add_cart);
        assertEquals("已选择：白色,M,1件", text(sheet.getView(), R.id.tv_choose));
        assertEquals("black M is sold out", 0xFF999999, chip(sheet, 0, "黑色").getCurrentTextColor());
        tap(chip(sheet, 1, "L"));
        tap(chip(sheet, 0, "黑色"));
        assertEquals(0xFF999999, chip(sheet, 1, "M").getCurrentTextColor());
        assertEquals("已选择：黑色,L,1件", text(sheet.getView(), R.id.tv_choose));
        assertEquals("62.00", text(sheet.getView(), R.id.good_stand_money));
        tap(sheet.getView().findViewById(R.id.good_stand_add_btn));
        tap(sheet.getView().findViewById(R.id.good_stand_cart_btn));
        waitForToast("添加成功");
        assertTrue(server.table("cart").stream().anyMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")
                && c.getLongValue("standardDetailId") == 4 && c.getIntValue("num") == 2));
        assertEquals("2", text(detail, R.id.tv_cart_num));
    }
}
