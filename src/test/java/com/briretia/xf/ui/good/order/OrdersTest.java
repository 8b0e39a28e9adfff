/*
 * Tests the buyer's orders against orders seeded in the server's orders table: the list tabs,
 * their row actions, the order detail, logistics and reviews. `buyer` sets up an account whose
 * userId matches the seeded orders and logs in. `openOrders` then starts the list on an order type
 * and tab and waits for rows. `row`, `tap` and `openDetail` find an order's row by id, lay the
 * list out and press its buttons. Results are checked on screen and in the orders and comments
 * tables, read directly through `order` and filtered table streams.
 */
package com.briretia.xf.ui.good.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseReclyListFragment;
import com.briretia.xf.model.BaseBean;
import com.briretia.xf.push.ui.ChatActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.xf.ui.good.order.bean.OrderBean;
import com.melladex.base.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * My orders: the list by tab, its actions, the detail, logistics and reviews.
 */
public class OrdersTest extends AppTest {

    /** Logs in as a user whose orders data.json seeds under this id (after "_afterSale"). */
    public static void buyer(String account, long userId) throws InterruptedException {
        // An existing account is reused as is. A new one gets phone 155 plus the userId in eight
        // digits (1201 gives 15500001201) and password pw plus the account name.
        if (server.user(account) == null) {
            server.addUser(account, "155" + String.format("%08d", userId), "pw" + account);
            // The userId is set by hand, so the account owns the orders seeded under that id.
            server.user(account).put("userId", userId);
        }
        logIn(account, "pw" + account);
    }

    /** The account tab's order row opens this, with the tab to show. */
    public static OrderListActivity openOrders(String type, int position) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        OrderListActivity list = start(OrderListActivity.class, intent);
        // Returns only once the shown tab has rows, so it suits tabs that hold at least one order.
        waitFor(() -> page(list).getList().size() > 0);
        return list;
    }

    public static BaseReclyListFragment page(OrderListActivity list) {
        ViewPager pager = list.findViewById(R.id.view_pager);
        // The fragment is taken from the pager adapter at the current item, so it is the tab that
        // the position extra selected.
        return (BaseReclyListFragment) ((PagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    public static List<Integer> statuses(OrderListActivity list) {
        List<Integer> statuses = new ArrayList<>();
        for (Object order : page(list).getList()) {
            // Every list item is cast to OrderBean, so this reads order lists only.
            statuses.add(((OrderBean) order).getStatus());
        }
        return statuses;
    }

    /** The list row of the order with this id, scrolled into view. */
    public static View row(Fragment fragment, long orderId) {
        return row((RecyclerView) fragment.getView().findViewById(R.id.recly_view), orderId);
    }

    /** The row of the list's record with this id, scrolled into view. */
    public static View row(RecyclerView recycler, long id) {
        // Records are matched by their BaseBean id; the loop runs to the end, so the last record
        // with this id is the one taken.
        List<?> rows = ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData();
        int position = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (((BaseBean) rows.get(i)).getId() == id) {
                position = i;
            }
        }
        assertTrue(id + " not listed", position >= 0);
        // Scrolling first and then laying out at a fixed 1080 × 1920 gives the row a view holder
        // even when it is far down the list.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tap(View row, int id) {
        View button = row.findViewById(id);
        // Fails on a hidden button, because performClick would fire on it anyway.
        assertEquals("button shown", View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
    }

    /** Lays the whole window out on a phone-sized screen, so lists and popups have their rows. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the text shown on screen (a popup's or a list's row), as a user does. */
    public static void clickText(Activity activity, String text) {
        layOut(activity);
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no " + text + " on screen", view != null);
        // Climbs to the nearest ancestor with a click listener, since a row's listener may sit on
        // a parent of the text view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static boolean shown(Activity activity, String text) {
        layOut(activity);
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Confirms the dialog DialogUtil shows. */
    public static void confirm(Activity activity) {
        click(activity, R.id.dialog_util_confirm);
    }

    /**
     * null means the order is no longer in the table, as after a delete.
     */
    public static JSONObject order(long id) {
        for (JSONObject order : server.table("orders")) {
            if (order.getLongValue("id") == id) {
                return order;
            }
        }
        return null;
    }

    /** Opens an order's detail by tapping its goods in the list, as a user does. */
    public static OrderGoodDetailActivity openDetail(OrderListActivity list, long orderId) throws InterruptedException {
        ViewGroup goods = row(page(list), orderId).findViewById(R.id.recly_view_good);
        ((RecyclerView) goods).measure(0, 0);
        goods.layout(0, 0, 1080, 1000);
        goods.getChildAt(0).performClick();
        OrderGoodDetailActivity detail = followFromApp(OrderGoodDetailActivity.class);
        // The detail counts as ready once its bean and that bean's system time are set.
        waitFor(() -> detail.bean != null && detail.bean.getSysTime() != null);
        return detail;
    }

    /** Taps the given star of a rating bar. */
    public static void rate(View bar, int stars) {
        // x is (stars − 0.5) × 20, scaled by display density. For 4 stars at density 1 that is 3.5
        // × 20 = 70 pixels, with the touch 5 pixels down.
        float x = (stars - 0.5f) * 20 * bar.getResources().getDisplayMetrics().density;
        // A down followed by an up at the same point reaches the bar as one tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void ordersShowByTypeAndStatusTab() throws Exception {
        buyer("as12list", 1201);
        OrderListActivity all = openOrders("1", 0);
        // The all tab lists one order for each status from 8 down to 1, in that order.
        assertEquals(Arrays.asList(8, 7, 6, 5, 4, 3, 2, 1), statuses(all));
        // Row text follows the order's status: order 120108 reads 交易关闭.
        assertEquals("交易关闭", ((TextView) row(page(all), 120108).findViewById(R.id.tv_status)).getText().toString());
        // Tab positions filter by status: position 1 shows only status 1, and position 3 only
        // status 3.
        assertEquals(Arrays.asList(1), statuses(openOrders("1", 1)));
        assertEquals(Arrays.asList(3), statuses(openOrders("1", 3)));
        // Type 2 is a separate list with its own title, holding here only a status-2 order.
        OrderListActivity offers = openOrders("2", 0);
        assertEquals("特惠订单", ((TextView) offers.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList(2), statuses(offers));
    }

    @Test
    public void payAnUnpaidOrderFromTheCashBalance() throws Exception {
        buyer("as12pay", 1210);
        // A pay password and a cash balance are set on the server user, and the user logs in again
        // before the list opens.
        server.user("as12pay").put("payPwd", "123456");
        server.user("as12pay").put("cashMoney", 100);
        logIn("as12pay", "pwas12pay");
        OrderListActivity list = openOrders("1", 1);
        tap(row(page(list), 121001), R.id.tv_btn_pay);
        // The pay sheet shows the order's amount, 59.00.
        assertEquals("59.00", text(list, R.id.tv_money));
        click(list, R.id.ll_to_pay);
        ViewGroup password = list.findViewById(R.id.gridPasswordView);
        ((TextView) password.getChildAt(0)).setText("123456");
        waitFor(() -> order(121001).getIntValue("status") == 2);
        // 100 − 59 = 41 is left in the cash balance.
        assertEquals(41.0, server.user("as12pay").getDoubleValue("cashMoney"), 0.001);
        // Once paid, the order leaves the unpaid tab, which empties.
        waitFor(() -> page(list).getList().isEmpty());
    }

    @Test
    public void cancelThenDeleteAnUnpaidOrder() throws Exception {
        buyer("as12cancel", 1202);
        OrderListActivity list = openOrders("1", 0);
        // Cancelling asks for confirmation, which `confirm` accepts through DialogUtil's button.
        tap(row(page(list), 120201), R.id.tv_btn_cancel);
        confirm(list);
        // After cancelling, the single order shows status 6, and the server also records a cancel
        // time.
        waitFor(() -> statuses(list).equals(Arrays.asList(6)));
        assertEquals(6, order(120201).getIntValue("status"));
        assertTrue(!order(120201).getString("cancelTime").isEmpty());
        // A cancelled order offers delete, which removes it from the table, so `order` returns
        // null.
        tap(row(page(list), 120201), R.id.tv_btn_del);
        confirm(list);
        waitFor(() -> page(list).getList().isEmpty());
        assertNull(order(120201));
    }

    @Test
    public void remindShippingAndConfirmReceipt() throws Exception {
        buyer("as12ship", 1203);
        OrderListActivity list = openOrders("1", 0);
        tap(row(page(list), 120301), R.id.tv_btn_remind);
        // Reminding the seller to ship is answered only with a toast.
        waitForToast("提醒发货成功");
        tap(row(page(list), 120301), R.id.tv_btn_kefu);
        // The service button opens chat addressed to the shop's user id.
        assertEquals("shop1", followFromApp(ChatActivity.class).getIntent().getStringExtra("userId"));
        tap(row(page(list), 120302), R.id.tv_btn_confirm_get);
        confirm(list);
        // Confirming receipt moves 120302 to status 4, while the other order stays at 2.
        waitFor(() -> statuses(list).equals(Arrays.asList(4, 2)));
        assertEquals(4, order(120302).getIntValue("status"));
    }

    @Test
    public void detailCountsDownTheTimeToPayAndCopiesTheCode() throws Exception {
        buyer("as12list", 1201);
        // Tab 1 holds the unpaid order 120101, whose detail shows a pay deadline.
        OrderGoodDetailActivity detail = openDetail(openOrders("1", 1), 120101);
        assertEquals("待支付", text(detail, R.id.tv_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_limit).getVisibility());
        // The minutes left must read 00 to 29, so the deadline is under 30 minutes away.
        waitFor(() -> text(detail, R.id.tv_limit_minute).matches("[0-2]\\d"));
        click(detail, R.id.tv_btn_copy);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the order's code, as stored on the server, on the clipboard.
        assertEquals(order(120101).getString("code"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void logisticsOfAShippedLine() throws Exception {
        buyer("as12list", 1201);
        // Tab 3 holds 120103, whose goods line offers the logistics button.
        OrderGoodDetailActivity detail = openDetail(openOrders("1", 3), 120103);
        assertEquals("待收货", text(detail, R.id.tv_status));
        RecyclerView goods = detail.findViewById(R.id.recly_view_good);
        View express = goods.getChildAt(0).findViewById(R.id.tv_btn);
        assertEquals("查看物流", ((TextView) express).getText().toString());
        express.performClick();
        LogisticsActivity logistics = followFromApp(LogisticsActivity.class);
        // The header shows the carrier and the waybill number of that line.
        assertEquals("顺丰速运:  SF1201030001", text(logistics, R.id.num_tv));
        RecyclerView events = logistics.findViewById(R.id.recycler);
        // Three tracking events are listed for this waybill.
        waitFor(() -> events.getAdapter().getItemCount() == 3);
    }

    @Test
    public void reviewStarsTextAndPhotoShowOnTheGoods() throws Exception {
        buyer("as12review", 1204);
        OrderListActivity list = openOrders("1", 4);
        // Tab 4 holds 120401, which offers the review button.
        tap(row(page(list), 120401), R.id.tv_btn_to_commend);
        OrderCommendActivity review = followFromApp(OrderCommendActivity.class);
        click(review, R.id.tv_next);
        // Sending with no stars is refused with a prompt to rate the description.
        assertEquals("请对商品描述评价", lastToast());
        ViewGroup items = review.findViewById(R.id.ll_reclyview);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            // Every item has three rating bars, and each one gets 4 stars.
            for (int star : new int[]{R.id.evaluate_star1, R.id.evaluate_star2, R.id.evaluate_star3}) {
                rate(item.findViewById(star), 4);
            }
            ((TextView) item.findViewById(R.id.et_content)).setText("好评" + i);
        }
        RecyclerView photos = items.getChildAt(0).findViewById(R.id.recly_view_images);
        photos.measure(0, 0);
        photos.layout(0, 0, 1080, 400);
        // Only the first goods gets a photo, so the second comment's images stay empty.
        photos.getChildAt(0).findViewById(R.id.iv_image_add).performClick();
        idle();
        click(review, R.id.tv_next);
        waitFor(review::isFinishing);
        // Submitting moves the order to status 5 and stores one comment per goods, two here.
        assertEquals(5, order(120401).getIntValue("status"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject comment : server.table("comments")) {
            if (comment.getLongValue("orderId") == 120401) {
                mine.add(comment);
            }
        }
        assertEquals(2, mine.size());
        assertEquals("好评0", mine.get(0).getString("content"));
        assertEquals(4, mine.get(0).getIntValue("sellerStar"));
        // The first comment's image is stored as a URL starting with http.
        assertTrue(mine.get(0).getString("images").startsWith("http"));
        assertEquals("", mine.get(1).getString("images"));
        // Comments on item 1 are counted after the new ones are stored; the goods detail must show
        // that count.
        long reviews = server.table("comments").stream().filter(c -> c.getLongValue("itemId") == 1).count();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class);
        intent.putExtra("id", "1");
        GoodDetailActivity good = start(GoodDetailActivity.class, intent);
        waitFor(() -> ("商品评价(" + reviews + ")").equals(text(good, R.id.tv_commend_num)));
    }

    @Test
    public void staleScreensAndUnknownWaybillsAreRefused() throws Exception {
        buyer("as12stale", 1208);
        OrderListActivity list = openOrders("1", 0);
        // The server has already closed 120802 when the list opens, and the all tab shows it.
        assertEquals("unpaid for more than 30 minutes: closed", 8, order(120802).getIntValue("status"));
        assertTrue(statuses(list).contains(8));
        OrderGoodDetailActivity first = openDetail(list, 120801);
        // Two detail screens of one unpaid order are open: the first cancels it, and the second
        // still shows it unpaid.
        OrderGoodDetailActivity second = openDetail(list, 120801);
        click(first, R.id.tv_btn_cancel);
        confirm(first);
        waitFor(() -> "订单已取消".equals(text(first, R.id.tv_status)));
        click(second, R.id.tv_btn_cancel);
        confirm(second);
        // The second cancel is refused, because the order is no longer unpaid.
        waitForToast("该订单不能取消");
        // The refused cancel leaves the status at 6, as set by the first.
        assertEquals(6, order(120801).getIntValue("status"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsActivity.class);
        // A waybill number the server does not know gets a no-information toast instead of events.
        intent.putExtra("id", "SF0000000000");
        start(LogisticsActivity.class, intent);
        waitForToast("暂无该运单的物流信息");
    }
}
