/*
 * Robolectric tests of the message screens: the unread counters on the tabs page, the system,
 * order and chat lists, and which screen each message opens. The first four tests sign in, either
 * as a fresh user or through messageUser for the seeded account, and then drive activities with
 * AppTest helpers while checking both the views and the server's tables. The open helper is the
 * common path: it waits for a row's text, taps it, asserts the class of the activity that tap
 * started, and returns that Intent so a test can check its extras or start it by hand. The last
 * test only sends a system broadcast and reads the toast it causes.
 */
package com.briretia.xf.ui.xx;

import static com.briretia.xf.ui.account.set.AccountTest.tap;
import static com.briretia.xf.ui.dp.ShopTest.shows;
import static com.briretia.xf.ui.good.GoodDetailTest.openGood;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briretia.xf.AppTest;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.push.ui.ChatActivity;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.account.WDJXActivity;
import com.briretia.xf.ui.account.cwgl.CWGLActivity;
import com.briretia.xf.ui.account.hy.HYOrderDetailActivity;
import com.briretia.xf.ui.account.sjrz.QKDActivity;
import com.briretia.xf.ui.common.message.MessageDetailActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.order.OrderGoodDetailActivity;
import com.briretia.xf.ui.good.order.returns.OrderGoodReturnDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class MessagesTest extends AppTest {

    /** Logs in as the user whose messages and order data.json seeds (after "_message"). */
    private static void messageUser() throws InterruptedException {
        // The account is added only when the server lacks it, so a second call against the same
        // server signs in again without adding it twice; its userId is then set to 1601 by hand.
        if (server.user("msg16") == null) {
            server.addUser("msg16", "15500001601", "pwmsg16");
            server.user("msg16").put("userId", 1601);
        }
        logIn("msg16", "pwmsg16");
    }

    private static TabsActivity messagesTab() throws InterruptedException {
        TabsActivity tabs = startTabs();
        // Callers read the tv_sum counters and tap the fl_ entries on the returned activity only
        // after this click has switched the tab.
        click(tabs, R.id.ll_three);
        return tabs;
    }

    /** Taps the message showing this text and answers the screen it opened (and the id it was given). */
    private static Intent open(Activity list, String text, Class<?> expected) throws InterruptedException {
        // The list may fill only after a reply, so the tap waits until the row's text is on
        // screen.
        waitFor(() -> shows(list, text));
        tap(list, text);
        // Pops the oldest recorded start; because every open call pops the one its tap caused, the
        // check below sees this tap's activity. A tap that starts nothing gives null here, and the
        // next line throws.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void messagesTabCountsUnreadAndTheListReadsAndDeletes() throws Exception {
        newUser("msgReader1");
        TabsActivity tabs = messagesTab();
        waitFor(() -> text(tabs, R.id.tv_sum1).equals("2") && ((Banner) tabs.findViewById(R.id.banner)).getAdapter() != null);
        // A new user has no order messages, so the third counter is hidden rather than showing 0.
        assertEquals(View.GONE, tabs.findViewById(R.id.tv_sum3).getVisibility());
        click(tabs, R.id.fl_1);
        MessageActivity list = follow(tabs, MessageActivity.class);
        // Robolectric does not launch started activities itself, so the tapped Intent is started
        // by hand.
        MessageDetailActivity detail = start(MessageDetailActivity.class, open(list, "平台公告", MessageDetailActivity.class));
        waitFor(() -> shows(detail, "平台公告"));
        // Of the two unread messages the counter showed, the row reading 年终大促 must go, and the
        // server must then keep exactly one message for this user.
        tap(list, "删除");
        waitFor(() -> !shows(list, "年终大促"));
        assertEquals(1, server.table("messages").stream()
                .filter(m -> m.getLongValue("userId") == server.user("msgReader1").getLongValue("userId")).count());
        // Opening the notice marked it read; the tab counts after that reply.
        waitFor(() -> server.table("messages").stream()
                .noneMatch(m -> m.getLongValue("userId") == server.user("msgReader1").getLongValue("userId") && m.getIntValue("isRead") == 0));

        // A fresh tabs screen fetches the counts again; with nothing unread left, the first
        // counter is hidden rather than showing 0.
        TabsActivity again = messagesTab();
        waitFor(() -> again.findViewById(R.id.tv_sum1).getVisibility() == View.GONE);
    }

    @Test
    public void anOrderThatChangesStateBringsAnOrderMessage() throws Exception {
        messageUser();
        OrderGoodDetailActivity order = start(OrderGoodDetailActivity.class, intent(OrderGoodDetailActivity.class).putExtra("id", "160101"));
        waitFor(() -> order.findViewById(R.id.tv_btn_confirm_get).getVisibility() == View.VISIBLE);
        click(order, R.id.tv_btn_confirm_get);
        // The confirm-receipt button only opens a dialog, and dialog_util_confirm accepts it.
        click(order, R.id.dialog_util_confirm);
        // 待评价 in the status shows the server applied the change before the messages tab is
        // checked.
        waitFor(() -> "待评价".equals(text(order, R.id.tv_status)));
        TabsActivity tabs = messagesTab();
        // tv_sum3 turns visible once the unread order message exists; fl_3 then opens the order
        // message list.
        waitFor(() -> tabs.findViewById(R.id.tv_sum3).getVisibility() == View.VISIBLE);
        click(tabs, R.id.fl_3);
        MessageActivity list = follow(tabs, MessageActivity.class);
        Intent opened = open(list, "您的订单D2026121716160101已确认收货", OrderGoodDetailActivity.class);
        // The message carries the order's id, so opening it leads back to the same order detail.
        assertEquals("160101", opened.getStringExtra("id"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void eachMessageOpensWhatItPointsToFromBothMessageScreens() throws Exception {
        messageUser();
        // jumpType picks the list MessageActivity shows: 1 holds the balance, title, shop, meeting
        // and promotion notices below, and 2 holds the after-sales one.
        MessageActivity system = start(MessageActivity.class, intent(MessageActivity.class).putExtra("jumpType", 1));
        open(system, "余额变动", CWGLActivity.class);
        open(system, "奖衔通知", WDJXActivity.class);
        open(system, "开店申请", QKDActivity.class);
        // Meeting sign-ups and after-sales messages pass their target as an id extra, while the
        // promotion passes its page as a url extra.
        assertEquals("1", open(system, "会议报名", HYOrderDetailActivity.class).getStringExtra("id"));
        assertEquals("http://127.0.0.1/page/activity.html", open(system, "年终大促", MessageDetailActivity.class).getStringExtra("url"));
        MessageActivity orders = start(MessageActivity.class, intent(MessageActivity.class).putExtra("jumpType", 2));
        assertEquals("1", open(orders, "售后消息", OrderGoodReturnDetailActivity.class).getStringExtra("id"));

        // The full name selects the common.message MessageActivity, a separate centre screen; the
        // same kinds of message open the same targets there, but the promotion passes id 2 instead
        // of a url.
        com.briretia.xf.ui.common.message.MessageActivity centre = start(com.briretia.xf.ui.common.message.MessageActivity.class);
        assertEquals("1", open(centre, "新品推荐", GoodDetailActivity.class).getStringExtra("id"));
        assertEquals("2", open(centre, "年终大促", MessageDetailActivity.class).getStringExtra("id"));
        open(centre, "售后消息", OrderGoodReturnDetailActivity.class);
    }

    @Test
    public void chatWithAShopSendsTextAndAPictureAndIsListed() throws Exception {
        newUser("chatter1");
        TabsActivity tabs = messagesTab();
        click(tabs, R.id.fl_2);
        // A new user has no chats yet, so the chat list shows only its empty text.
        assertTrue(shows(follow(tabs, MessageMainActivity.class), "暂无消息"));
        GoodDetailActivity good = openGood("1");
        click(good, R.id.ll_kefu);
        ChatActivity chat = follow(good, ChatActivity.class);
        assertTrue(shows(chat, "衣尚服装厂"));
        // Sending with the box empty must only toast, without adding a line.
        click(chat, R.id.tv_send);
        assertEquals("请输入想要咨询的问题", lastToast());
        type(chat, R.id.et_sms_content, "请问什么时候发货？");
        click(chat, R.id.tv_send);
        assertTrue(shows(chat, "我：请问什么时候发货？"));
        // The count is taken first, so the wait below needs exactly one new upload, the picture's.
        int uploads = server.uploads();
        click(chat, R.id.iv_picture);
        waitFor(() -> shows(chat, "我：[图片]") && server.uploads() == uploads + 1);

        // The chat list now shows the shop as shop1 with its last message, the picture; the
        // reopened chat must still hold the earlier text, so the history outlives the chat screen.
        MessageMainActivity again = start(MessageMainActivity.class);
        tap(again, "shop1\n[图片]");
        ChatActivity reopened = start(ChatActivity.class, shadowOf(again).getNextStartedActivity());
        assertTrue(shows(reopened, "我：请问什么时候发货？"));
    }

    @Test
    public void headsetBroadcastShowsItsToast() {
        // state 1 means plugged in; with no microphone extra the app reports false, and idle()
        // runs the receiver before the toast is read.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        assertEquals("耳机插入: true, 有麦克风: false", lastToast());
    }
}
