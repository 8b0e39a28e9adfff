/*
 * Tests the goods detail page and its sheets, and provides static helpers that MakeOrderTest
 * imports. openGood starts the page for one goods id and waits for its name. openSpecs opens the
 * spec sheet fragment found by its "goodStand" tag. chip, row and popup reach views that the app
 * builds asynchronously or adds straight into the activity's content view, and tap clicks and then
 * runs idle. Tests compare the displayed text and colours with the server's "footprints", "cart",
 * "collects", "comments" and "userCoupons" tables.
 */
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
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.ShopCartActivity;
import com.briretia.xf.push.ui.ChatActivity;
import com.briretia.xf.ui.common.pop.share.SharePopWindow;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodCommendActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.activity.MakeOrderActivity;
import com.briretia.xf.ui.good.bean.SubmitInfosBean;
import com.briretia.xf.ui.good.pop.DownloadWindow;
import com.briretia.xf.ui.good.pop.GoodCouponWindow;
import com.briretia.xf.ui.good.pop.PosterPop;
import com.briretia.xf.utils.PreferencesManager;
import com.melladex.base.widget.refresh.ReclyViewRefresh;

import java.util.List;
import com.briretia.xf.ui.good.popwindow.GoodStandDialgoFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class GoodDetailTest extends AppTest {

    /**
     * The page reads the goods id and type from extras, so the intent is built by hand with type
     * always "1". It returns only once the name text is non-empty, meaning the detail reply has
     * been bound.
     */
    public static GoodDetailActivity openGood(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "1");
        GoodDetailActivity detail = start(GoodDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.good_name).length() > 0);
        return detail;
    }

    /** Opens the spec sheet with one of the detail's buttons and waits for its groups. */
    static GoodStandDialgoFragment openSpecs(GoodDetailActivity detail, int button) throws InterruptedException {
        click(detail, button);
        // The fragment is looked up right after the click, so it must already be attached by then.
        // Its groups and the "已选择" line arrive with later replies, hence the wait below.
        GoodStandDialgoFragment sheet = (GoodStandDialgoFragment) detail.getSupportFragmentManager().findFragmentByTag("goodStand");
        waitFor(() -> ((ViewGroup) sheet.getView().findViewById(R.id.good_stand_lay)).getChildCount() > 0
                && text(sheet.getView(), R.id.tv_choose).startsWith("已选择"));
        return sheet;
    }

    /** The chip of a property by its name, in one group. */
    static TextView chip(GoodStandDialgoFragment sheet, int group, String name) {
        ViewGroup groups = sheet.getView().findViewById(R.id.good_stand_lay);
        RecyclerView list = groups.getChildAt(group).findViewById(R.id.good_stand_item_list);
        // Lists in a test activity get no layout pass of their own. Measuring at an exact 1000 px
        // width with spec 0 (unspecified height) and laying out creates the chip views; the first
        // chip whose text equals name is returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView chip = list.getChildAt(i).findViewById(R.id.item_good_stand_tv);
            if (chip.getText().toString().equals(name)) {
                return chip;
            }
        }
        // With no match the test stops here, naming the missing chip.
        throw new AssertionError("no chip " + name);
    }

    /** The RecyclerView's row at a position, laid out first. */
    static View row(RecyclerView list, int position) {
        // The 5000 px width leaves room for far positions in a horizontal list, such as the fifth
        // category chip. findViewByPosition returns null if the position still isn't laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 5000, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The popup of this class shown over the activity, or null. */
    static <T extends View> T popup(android.app.Activity activity, Class<T> cls) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            // Popups are looked for only as direct children of android.R.id.content, and the first
            // instance of cls wins.
            if (cls.isInstance(content.getChildAt(i))) {
                return cls.cast(content.getChildAt(i));
            }
        }
        return null;
    }

    static void tap(View view) {
        // idle runs whatever the click posted to the main looper, so the next assertion sees the
        // click's effects.
        view.performClick();
        idle();
    }

    /** Taps "添加" under the recommended goods of this title. */
    static void quickAdd(android.app.Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recommend_bot_recycle);
        // Called only for its layout pass, so that find can reach the rows' titles; the add button
        // is a sibling of the title inside the same parent.
        row(list, 0);
        tap(((View) find(list, title).getParent()).findViewById(R.id.iv_add));
    }

    @Test
    public void detailShowsTheGoodsAndTogglesTheFavourite() throws Exception {
        JSONObject user = newUser("goodsFan1");
        GoodDetailActivity detail = openGood("1");
        assertEquals("纯棉T恤", text(detail, R.id.good_name));
        assertEquals("已售120件", text(detail, R.id.tv_sold));
        assertEquals("衣尚服装厂", text(detail, R.id.tv_shop_title));
        // Opening goods 1 records a footprint of type 1 for it.
        assertTrue(server.table("footprints").stream().anyMatch(f -> f.getLongValue("userId") == user.getLongValue("userId")
                && f.getIntValue("type") == 1 && f.getLongValue("itemId") == 1));
        waitFor(() -> text(detail, R.id.tv_commend_num).startsWith("商品评价"));
        waitFor(() -> count(detail.findViewById(R.id.recommend_bot_recycle)) > 0);
        quickAdd(detail, "休闲夹克");
        // Quick add on "休闲夹克" puts goods 2 in the cart with quantity 1.
        waitFor(() -> server.table("cart").stream().anyMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")
                && c.getLongValue("goodId") == 2 && c.getIntValue("num") == 1));
        // The same button toggles: the first click adds a type-1 collect row, the second removes
        // all of the user's collect rows.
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
        // The sheet starts on white, M and a quantity of 1.
        assertEquals("已选择：白色,M,1件", text(sheet.getView(), R.id.tv_choose));
        // Text colour 0xFF999999 marks a chip that cannot be picked with the other current choice;
        // black is grey while M is chosen.
        assertEquals("black M is sold out", 0xFF999999, chip(sheet, 0, "黑色").getCurrentTextColor());
        tap(chip(sheet, 1, "L"));
        // Picking L first makes black selectable; once black is chosen, M turns grey.
        tap(chip(sheet, 0, "黑色"));
        assertEquals(0xFF999999, chip(sheet, 1, "M").getCurrentTextColor());
        assertEquals("已选择：黑色,L,1件", text(sheet.getView(), R.id.tv_choose));
        assertEquals("62.00", text(sheet.getView(), R.id.good_stand_money));
        // One tap on add raises the quantity from 1 to 2, so the cart row for spec detail 4 holds
        // 2 and the badge reads "2".
        tap(sheet.getView().findViewById(R.id.good_stand_add_btn));
        tap(sheet.getView().findViewById(R.id.good_stand_cart_btn));
        waitForToast("添加成功");
        assertTrue(server.table("cart").stream().anyMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")
                && c.getLongValue("standardDetailId") == 4 && c.getIntValue("num") == 2));
        assertEquals("2", text(detail, R.id.tv_cart_num));
    }

    @Test
    public void buyNowOpensTheOrderWithTheChosenSpec() throws Exception {
        newUser("goodsFan3");
        GoodDetailActivity detail = openGood("1");
        GoodStandDialgoFragment sheet = openSpecs(detail, R.id.tv_buy);
        tap(chip(sheet, 1, "L"));
        tap(sheet.getView().findViewById(R.id.good_stand_pay_btn));
        // Pops the order intent without creating MakeOrderActivity, so only its extras are
        // inspected.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), order.getComponent().getClassName());
        // The chosen white L goes out as one shop entry whose first goods has standard id "2".
        List<SubmitInfosBean> submit = (List<SubmitInfosBean>) order.getSerializableExtra("submitInfo");
        assertEquals(1, submit.get(0).getShopId());
        assertEquals("2", submit.get(0).getGoods().get(0).getStandardId());
        assertEquals("1", order.getStringExtra("type"));
        // The progress dialog shown during the request must be closed once the order screen is
        // started.
        assertTrue("progress closed", !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reviewsPreviewThenAllReviewsFilteredAndPaged() throws Exception {
        // Other tests' orders add reviews of this goods (ORDER_COMMENT): all the server holds are listed.
        long total = server.table("comments").stream().filter(c -> c.getLongValue("itemId") == 1).count();
        GoodDetailActivity detail = openGood("1");
        RecyclerView preview = detail.findViewById(R.id.recly_view_commend_content);
        // The preview shows two reviews, while the heading counts every review the server holds
        // for goods 1.
        waitFor(() -> count(preview) == 2);
        assertEquals("商品评价(" + total + ")", text(detail, R.id.tv_commend_num));
        tap(detail.findViewById(R.id.rb_2));
        RecyclerView chips = detail.findViewById(R.id.recly_view_commend_cate);
        // After rb_2, the chip at position 4 reads "差评(2)", two bad reviews.
        assertEquals("差评(2)", ((TextView) row(chips, 4).findViewById(R.id.tv_name)).getText().toString());
        click(detail, R.id.ll_commend_more);
        GoodCommendActivity all = follow(detail, GoodCommendActivity.class);
        ReclyViewRefresh refresh = all.findViewById(R.id.recly_view_refresh);
        RecyclerView reviews = refresh.getReclyView();
        // The first page holds 10 reviews; autoLoadMore fetches more until the list reaches the
        // total.
        waitFor(() -> count(reviews) == 10);
        assertTrue(refresh.getRefreshLayout().autoLoadMore());
        waitFor(() -> count(reviews) == total);
        // Picking chip 4 narrows the list to the two bad reviews, and the newest one comes first.
        tap(row(all.findViewById(R.id.recly_view_commend_cate), 4));
        waitFor(() -> count(reviews) == 2);
        assertEquals("newest first", "发错了尺码", ((TextView) row(reviews, 0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void posterIsDrawnAndSaved() throws Exception {
        newUser("goodsFan4");
        GoodDetailActivity detail = openGood("2");
        click(detail, R.id.tv_poster);
        // The download options popup appears only once the poster is drawn; the poster popup shows
        // with it.
        waitFor(() -> popup(detail, DownloadWindow.class) != null);
        assertTrue(popup(detail, PosterPop.class) != null);
        tap(row(popup(detail, DownloadWindow.class).findViewById(R.id.recly_view), 0));
        // The first download option saves the picture and toasts where it was saved.
        assertTrue(lastToast().startsWith("图片已保存至"));
    }

    @Test
    public void bottomBarLeadsToShareServiceCartHomeAndShop() throws Exception {
        newUser("goodsFan5");
        startTabs();
        // Waits until the tabs screen has saved a non-empty "param" preference before the detail
        // page opens.
        waitFor(() -> PreferencesManager.getInstance().getString("param", "").length() > 0);
        GoodDetailActivity detail = openGood("1");
        click(detail, R.id.share_rl);
        // Choosing the share option at position 2 removes the share popup from the content view.
        tap(row(popup(detail, SharePopWindow.class).findViewById(R.id.recly_view), 2));
        assertEquals("the share stand-in answers, the sheet closes", null, popup(detail, SharePopWindow.class));
        click(detail, R.id.ll_kefu);
        // Customer service opens the chat titled with the shop's name.
        assertEquals("衣尚服装厂", follow(detail, ChatActivity.class).getIntent().getStringExtra("title"));
        click(detail, R.id.ll_cart);
        follow(detail, ShopCartActivity.class);
        click(detail, R.id.ll_home);
        follow(detail, TabsActivity.class);
        click(detail, R.id.fl_shop);
        // The shop button's intent carries shop id "1".
        assertEquals("1", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void quantityStaysWithinStockOnTheSheetAndOnTheServer() throws Exception {
        newUser("goodsFan6");
        GoodDetailActivity detail = openGood("1");
        GoodStandDialgoFragment sheet = openSpecs(detail, R.id.tv_add_cart);
        tap(chip(sheet, 1, "L"));
        // Starting from 1, five taps would ask for 6; the fifth is refused with the stock toast,
        // so white L allows 5 on this sheet.
        for (int i = 0; i < 5; i++) {
            tap(sheet.getView().findViewById(R.id.good_stand_add_btn));
        }
        assertEquals("不能超出商品库存！", lastToast());
        assertEquals("5", text(sheet.getView(), R.id.good_stand_num));
        tap(sheet.getView().findViewById(R.id.good_stand_cart_btn));
        waitForToast("添加成功");
        GoodStandDialgoFragment again = openSpecs(detail, R.id.tv_add_cart);
        // The reopened sheet shows its last lists until the replies come, then the remembered choice.
        waitFor(() -> "已选择：白色,L,5件".equals(text(again.getView(), R.id.tv_choose)));
        // Adding another 5 of the same spec exceeds the stock counted on the server, which answers
        // "库存不足".
        tap(again.getView().findViewById(R.id.good_stand_cart_btn));
        waitForToast("库存不足");
    }

    @Test
    public void aGuestIsSentToLogInAndAnUnknownGoodsIsRefused() throws Exception {
        GoodDetailActivity detail = openGood("1");
        // With no one logged in, each of these buttons starts LoginActivity.
        // getNextStartedActivity pops each intent, so every pass reads its own.
        for (int button : new int[]{R.id.collect_ll, R.id.tv_add_cart, R.id.tv_buy, R.id.ll_cart}) {
            click(detail, button);
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class);
        intent.putExtra("id", "999");
        // An unknown id makes the detail reply end in the "商品不存在或已下架" toast.
        start(GoodDetailActivity.class, intent);
        waitForToast("商品不存在或已下架");
    }

    @Test
    public void couponSheetClaimsTheGoodsCoupons() throws Exception {
        JSONObject user = newUser("goodsFan7");
        GoodDetailActivity detail = openGood("1");
        click(detail, R.id.tv_coupon);
        // The coupon popup is looked up right after the click, so it must be added to the content
        // view synchronously.
        RecyclerView coupons = popup(detail, GoodCouponWindow.class).findViewById(R.id.recly_view);
        assertEquals("two platform coupons and the shop's, not the expired one", 3, count(coupons));
        assertEquals("立即领取", text(row(coupons, 1), R.id.tv_to_buy));
        // Tapping the second row claims coupon 2; its label changes once the reply arrives.
        tap(row(coupons, 1));
        waitFor(() -> "已领取".equals(text(row(coupons, 1), R.id.tv_to_buy)));
        assertTrue(server.table("userCoupons").stream().anyMatch(c -> c.getLongValue("userId") == user.getLongValue("userId")
                && c.getLongValue("couponId") == 2));
    }
}
