/*
 * Robolectric tests for the article screens and the invite and help pages, run against the fake
 * server. Article tests cover reading, likes, comments, replies, reports, deletes and the share
 * sheet. Other tests cover the invite code, the invited list, poster saving and sharing, and the
 * help centre. Helpers open an article by id, type into the input sheet shown last, and find
 * comment rows by the writer's name. The server's tables are read back through `rows` to check
 * what each action stored.
 */
package com.briretia.xf.ui.account.sxy;

import static com.briretia.xf.ui.account.set.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.login.activity.LoginActivity;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.account.YQHYActivity;
import com.briretia.xf.ui.account.help.HelpDetailActivity;
import com.briretia.xf.ui.account.share.ShareActivity;
import com.briretia.xf.ui.account.share.ShareListActivity;
import com.briretia.xf.ui.report.ReportReasonActivity;
import com.melladex.base.widget.refresh.ReclyViewRefresh;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SchoolTest extends AppTest {

    private static XQActivity article(String id) throws Exception {
        // Opens the article screen for the given id and waits for its title to load, so tests act
        // on a filled screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XQActivity.class).putExtra("id", id);
        XQActivity xq = start(XQActivity.class, intent);
        waitFor(() -> !text(xq, R.id.tv_name).isEmpty());
        return xq;
    }

    /** The popup shown last, over the screen's content. */
    private static View top(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Popups are added as the last child of the content view, so that child is the one shown
        // most recently.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Writes the text in the input sheet shown last and sends it. */
    private static void write(Activity activity, String text) {
        View sheet = top(activity);
        ((TextView) sheet.findViewById(R.id.et_comment)).setText(text);
        sheet.findViewById(R.id.btn_finish).performClick();
        // Runs pending looper work so the send's click handling is done when this returns.
        idle();
    }

    /** The app keeps the system parameters from its start (APP_PARAM); the about page fetches and keeps them too. */
    private static void params() throws Exception {
        start(com.briretia.xf.ui.account.set.AboutActivity.class);
        // Waits until the "param" preference is non-empty, which the share tests need.
        waitFor(() -> !com.briretia.xf.utils.PreferencesManager.getInstance().getString("param", "").isEmpty());
    }

    private static List<JSONObject> rows(String table, String key, Object value) {
        List<JSONObject> rows = server.table(table);
        // Keeps rows whose field, read as a string, equals String.valueOf(value). For example, the
        // number 4 matches a stored "4".
        rows.removeIf(r -> !String.valueOf(value).equals(r.getString(key)));
        return rows;
    }

    @Test
    public void browseTheCategoriesAndReadAnArticle() throws Exception {
        newUser("sxy_read");
        SXYActivity sxy = start(SXYActivity.class);
        waitFor(() -> find(sxy.getWindow().getDecorView(), "商品拍照的技巧") != null);
        assertTrue(find(sxy.getWindow().getDecorView(), "新手开店三步走") != null);
        tap(sxy, "商品拍照的技巧");
        XQActivity xq = follow(sxy, XQActivity.class);
        waitFor(() -> text(xq, R.id.tv_name).equals("商品拍照的技巧"));
        // Article "商品拍照的技巧" has a video, so the video view must be visible. Its view count is
        // expected to read "31浏览".
        assertEquals(View.VISIBLE, xq.findViewById(R.id.jz_video).getVisibility());
        assertEquals("31浏览", text(xq, R.id.tv_yl));
    }

    @Test
    public void aLikeCountsOnceAndCanBeTakenBack() throws Exception {
        // Without a login, tapping like opens LoginActivity instead of liking.
        XQActivity guest = article("4");
        click(guest, R.id.ll_xh);
        waitFor(() -> shadowOf(guest).peekNextStartedActivity() != null);
        follow(guest, LoginActivity.class);
        newUser("sxy_like");
        XQActivity first = article("4");
        // Two screens on the same article. The second still shows 0 after the first likes, and its
        // like is refused by the server's "您已经点过赞了".
        XQActivity second = article("4");
        assertEquals("0", text(first, R.id.tv_xh));
        click(first, R.id.ll_xh);
        waitFor(() -> text(first, R.id.tv_xh).equals("1"));
        click(second, R.id.ll_xh);
        waitForToast("您已经点过赞了");
        assertEquals(1, rows("businessSupports", "itemId", 4).size());
        click(first, R.id.ll_xh);
        waitFor(() -> text(first, R.id.tv_xh).equals("0"));
        // Tapping like again on the first screen takes the like back. The count returns to "0" and
        // the server row is removed.
        assertTrue(rows("businessSupports", "itemId", 4).isEmpty());
    }

    @Test
    public void commentFromTheArticleAndAnEmptyOneIsRefused() throws Exception {
        newUser("sxy_say");
        XQActivity xq = article("3");
        assertEquals("0", text(xq, R.id.tv_pl));
        click(xq, R.id.fl_send);
        write(xq, "");
        // An empty comment is refused locally, so the toast is read at once and nothing reaches
        // the server.
        assertEquals("请输入要说的内容", lastToast());
        write(xq, "听完很有收获");
        waitForToast("评价成功");
        waitFor(() -> text(xq, R.id.tv_pl).equals("1"));
        assertEquals("听完很有收获", rows("businessComments", "itemId", 3).get(0).getString("content"));
    }

    /** Scrolls the comment list to the row at this position. */
    private static void scroll(Activity activity, int position) {
        ((ReclyViewRefresh) activity.findViewById(R.id.recly_view_refresh)).getReclyView().scrollToPosition(position);
        idle();
    }

    /** The comment row written by this name. */
    private static View row(Activity activity, String name) {
        View view = find(activity.getWindow().getDecorView(), name);
        // Climbs from the name's text view to the first long-clickable ancestor, which is the
        // whole comment row.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void commentsListReplyLikeDeleteAndReport() throws Exception {
        JSONObject me = newUser("sxy_comments");
        XQActivity xq = article("1");
        click(xq, R.id.ll_pl);
        // Article 1 starts with one comment. The total label tracks each add and delete below.
        waitFor(() -> text(xq, R.id.tv_total).equals("全部评论(1)"));

        click(xq, R.id.ll_comment);
        write(xq, "我也来说两句");
        waitFor(() -> text(xq, R.id.tv_total).equals("全部评论(2)"));

        // Scrolls row 1 into view so its views are laid out and can be found by text.
        scroll(xq, 1);
        // Tapping the other writer's name opens a reply sheet. The reply is stored at level 2
        // under the same itemId.
        tap(xq, "测试用户");
        write(xq, "同意楼上");
        waitFor(() -> rows("businessComments", "content", "同意楼上").size() == 1);
        JSONObject reply = rows("businessComments", "content", "同意楼上").get(0);
        assertEquals(2, reply.getIntValue("level"));
        assertEquals(1, reply.getIntValue("itemId"));

        scroll(xq, 1);
        // Waits for the row to show its "共2条回复" summary before using that row's like button.
        waitFor(() -> find(xq.getWindow().getDecorView(), "共2条回复") != null);
        row(xq, "测试用户").findViewById(R.id.tv_zan).performClick();
        waitFor(() -> rows("businessSupports", "userId", me.getLongValue("userId")).size() == 1);
        waitFor(() -> ((TextView) row(xq, "测试用户").findViewById(R.id.tv_zan)).getText().toString().equals("1"));

        // A long press on another user's comment opens a menu with "举报评论". No reason is tapped,
        // and the stored complaint content is "垃圾广告".
        row(xq, "测试用户").performLongClick();
        tap(xq, "举报评论");
        ReportReasonActivity report = follow(xq, ReportReasonActivity.class);
        waitFor(() -> find(report.getWindow().getDecorView(), "垃圾广告") != null);
        click(report, R.id.tv_confirm);
        tap(report, "我要举报");
        waitFor(report::isFinishing);
        JSONObject complaint = rows("complaints", "userId", me.getLongValue("userId")).get(0);
        assertEquals("1", complaint.getString("itemId"));
        assertEquals("垃圾广告", complaint.getString("content"));

        scroll(xq, 0);
        // A long press on the user's own comment offers "删除评论". After confirming, the total drops
        // back to one and the server row is gone.
        row(xq, "sxy_comments").performLongClick();
        tap(xq, "删除评论");
        tap(xq, "确认");
        waitFor(() -> text(xq, R.id.tv_total).equals("全部评论(1)"));
        assertTrue(rows("businessComments", "content", "我也来说两句").isEmpty());
    }

    @Test
    public void sharingAnArticleShowsTheSheetAndTheSdkSharesNothing() throws Exception {
        newUser("sxy_share");
        params();
        XQActivity xq = article("1");
        // Keeps the shown share count. Sharing through the sheet must leave the server's shareNum
        // equal to it.
        String shares = text(xq, R.id.tv_fx);
        click(xq, R.id.ll_fx);
        tap(xq, "微信");
        // After tapping "微信" the share sheet is closed, so its "朋友圈" item can no longer be found.
        assertNull(find(xq.getWindow().getDecorView(), "朋友圈"));
        assertEquals(shares, server.table("businessArticles").get(0).getString("shareNum"));
    }

    @Test
    public void inviteFriendsCopiesTheCodeAndListsTheInvited() throws Exception {
        JSONObject me = newUser("inv_host");
        server.addUser("inv_friend", "16600000020", "pw");
        server.user("inv_friend").put("inviteId", me.getLongValue("userId"));
        server.user("inv_friend").put("createTime", "2026-12-01 08:00:00");
        ShareActivity share = start(ShareActivity.class);
        // The share screen shows the user's invite code, and the copy button puts it into the
        // clipboard inside a fixed message.
        waitFor(() -> text(share, R.id.user_invite_code).equals(me.getString("inviteCode")));
        waitFor(() -> text(share, R.id.share_rule_content).equals("好物分享"));
        click(share, R.id.share_link_btn);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我在享粉发现了好东西：【兑换VIP邀请码：" + me.getString("inviteCode") + "】",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(share, R.id.iv_right);
        ShareListActivity list = follow(share, ShareListActivity.class);
        // The invited list shows the friend's name with a leading space and the createTime set
        // above with a trailing space. Exact text is matched, so both spaces must be there.
        waitFor(() -> find(list.getWindow().getDecorView(), " inv_friend") != null);
        assertTrue(find(list.getWindow().getDecorView(), "2026-12-01 08:00:00 ") != null);
    }

    @Test
    public void invitationPostersSaveAndShare() throws Exception {
        newUser("inv_poster");
        params();
        // Storage permissions are granted so that saving the poster can write the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YQHYActivity yqhy = start(YQHYActivity.class);
        // Waits for the poster picker's adapter, which is set once the posters have loaded.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) yqhy.findViewById(R.id.item_picker)).getAdapter() != null);
        click(yqhy, R.id.tv_bctp);
        assertTrue(lastToast().startsWith("图片已保存至"));
        click(yqhy, R.id.tv_fslj);
        // Sharing the link through "QQ" closes the sheet, so its "朋友圈" item is no longer found.
        tap(yqhy, "QQ");
        assertNull(find(yqhy.getWindow().getDecorView(), "朋友圈"));
    }

    @Test
    public void helpArticlesFromTheAccountTab() throws Exception {
        newUser("help_reader");
        TabsActivity tabs = startTabs();
        click(tabs, R.id.ll_five);
        // The account tab's "帮助中心" entry opens a generic list screen. Its article opens
        // HelpDetailActivity, which must stay open.
        tap(tabs, "帮助中心");
        BaseReclyListActivity help = follow(tabs, BaseReclyListActivity.class);
        waitFor(() -> find(help.getWindow().getDecorView(), "如何邀请好友") != null);
        tap(help, "如何邀请好友");
        HelpDetailActivity detail = follow(help, HelpDetailActivity.class);
        assertFalse(detail.isFinishing());
    }
}
