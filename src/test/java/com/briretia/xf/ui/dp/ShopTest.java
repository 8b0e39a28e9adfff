/*
 * Exercises the shop flows: applying to open a shop as an individual or a company, the form's
 * local and server checks, a rejected application, a shop page with its goods, categories and
 * introduction, and following a shop. Each test logs in a fresh or seeded user and drives
 * activities by clicks and taps. It moves along started intents with follow or waitFollow, then
 * reads the server's tables ("shopApplies", "footprints", "collects", "comments") to confirm what
 * the app sent. waitFollow and shows are public statics so other tests can reuse them.
 */
package com.briretia.xf.ui.dp;

import static com.briretia.xf.ui.account.set.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.account.sjrz.GRKDActivity;
import com.briretia.xf.ui.account.sjrz.QKDActivity;
import com.briretia.xf.ui.account.sjrz.QYKDActivity;
import com.briretia.xf.ui.account.sjrz.TJJGActivity;
import com.briretia.xf.ui.common.XYActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;

import java.util.Comparator;

import org.junit.Test;

public class ShopTest extends AppTest {

    /**
     * Some screens start the next activity only from a request's reply, so this waits until from
     * has queued a start before handing it to follow.
     */
    public static <T extends Activity> T waitFollow(Activity from, Class<T> cls) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, cls);
    }

    /**
     * Keeps the user's latest application: filtering on userId and reducing with (a, b) -> b
     * leaves the last matching row in table order, or null when the user never applied.
     */
    private static JSONObject application(JSONObject user) {
        return server.table("shopApplies").stream()
                .filter(a -> a.getLongValue("userId") == user.getLongValue("userId")).reduce((a, b) -> b).orElse(null);
    }

    /** Picks a photo from the album for the ID card side at pick, then waits until its upload shows. */
    private static void uploadIdCard(Activity form, int pick, int shown) throws InterruptedException {
        click(form, pick);
        tap(form, "相册");
        // The preview becomes visible only after the chosen photo's upload answers, so the next
        // field must not be filled earlier.
        waitFor(() -> form.findViewById(shown).getVisibility() == View.VISIBLE);
    }

    /**
     * Fills the fields the individual and company forms share, then clicks iv_check. The shop name
     * and email are passed through unchanged, so a test can hand in a blank name or a malformed
     * email to trigger one check at a time.
     */
    private static void fill(Activity form, String shopName, String email) throws InterruptedException {
        uploadIdCard(form, R.id.iv_sfz_zm, R.id.iv_zm);
        uploadIdCard(form, R.id.iv_sfz_fm, R.id.iv_fm);
        type(form, R.id.et_dp_neme, shopName);
        type(form, R.id.et_neme, "张三");
        type(form, R.id.et_phone, "13612345678");
        type(form, R.id.et_email, email);
        click(form, R.id.iv_check);
    }

    @Test
    public void individualAppliesFromTheAccountTabAndSeesItPending() throws Exception {
        JSONObject me = newUser("shopApplicant1");
        TabsActivity tabs = startTabs();
        click(tabs, R.id.ll_five);
        tap(tabs, "商家入驻");
        QKDActivity choose = follow(tabs, QKDActivity.class);
        click(choose, R.id.ll_gr);
        GRKDActivity form = waitFollow(choose, GRKDActivity.class);

        // The rules link is a ClickableSpan inside the text rather than a view of its own, so the
        // first span's onClick is called directly.
        TextView rules = form.findViewById(R.id.tv_xy);
        ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(rules);
        XYActivity rule = follow(form, XYActivity.class);
        assertTrue(text(rule, R.id.tv_content).contains("假货处理规则"));

        fill(form, "张三的小店", "zhangsan@example.com");
        click(form, R.id.btn_confirm);
        waitFor(form::isFinishing);
        assertEquals("提交成功!", text(follow(form, TJJGActivity.class), R.id.tv_title));
        JSONObject applied = application(me);
        assertEquals("张三的小店", applied.getString("name"));
        assertEquals("1", applied.getString("type"));
        assertEquals("1", applied.getString("status"));
        assertTrue(applied.getString("idCardBack").startsWith("http"));

        // Choosing "individual" again now opens the result screen as pending, because the server
        // holds this user's status-1 application.
        click(choose, R.id.ll_gr);
        assertEquals("待审核!", text(waitFollow(choose, TJJGActivity.class), R.id.tv_title));
    }

    @Test
    public void companyAppliesWithItsLicence() throws Exception {
        JSONObject me = newUser("shopApplicant2");
        QKDActivity choose = start(QKDActivity.class);
        click(choose, R.id.ll_qy);
        QYKDActivity form = waitFollow(choose, QYKDActivity.class);
        fill(form, "某某商贸", "trade@example.com");
        click(form, R.id.btn_confirm);
        // The licence check is local, so the toast is read at once without waiting.
        assertEquals("请上传营业执照", lastToast());
        // A performClick followed by idle is enough to add the licence image here, with no album
        // choice as for the ID cards.
        form.findViewById(R.id.iv_image_add).performClick();
        idle();
        click(form, R.id.btn_confirm);
        waitFor(form::isFinishing);
        follow(form, TJJGActivity.class);
        JSONObject applied = application(me);
        assertEquals("2", applied.getString("type"));
        assertTrue(applied.getString("certificate").startsWith("http"));
    }

    @Test
    public void formIsCheckedHereAndOnTheServer() throws Exception {
        newUser("shopApplicant3");
        GRKDActivity form = start(GRKDActivity.class);
        click(form, R.id.btn_confirm);
        // With nothing filled, the first check to fail is the ID card front, so the checks run
        // from the photos down.
        assertEquals("请上传身份证人像面", lastToast());
        // An empty shop name and a malformed email let the name check trip locally before the
        // email ever reaches the server.
        fill(form, "", "not-an-email");
        click(form, R.id.btn_confirm);
        assertEquals("请输入店铺名称", lastToast());
        type(form, R.id.et_dp_neme, "小店");
        click(form, R.id.btn_confirm);
        // The malformed email passes the local checks and is refused by the server, so this toast
        // is awaited rather than read at once. The button must be clickable again afterwards.
        waitForToast("邮箱格式不正确");
        assertTrue(form.findViewById(R.id.btn_confirm).isClickable());
        type(form, R.id.et_email, "shop3@example.com");
        click(form, R.id.btn_confirm);
        waitFor(form::isFinishing);

        // A second application by the same user is refused by the server while the first is
        // pending, and the form stays open.
        GRKDActivity again = start(GRKDActivity.class);
        fill(again, "第二家店", "shop3@example.com");
        click(again, R.id.btn_confirm);
        waitForToast("您的开店申请正在审核中");
        assertFalse(again.isFinishing());
    }

    @Test
    public void rejectedApplicationShowsItsReasonAndOffersToApplyAgain() throws Exception {
        // Logs in as demo02 with the password stored on the server; this account's application is
        // expected to be rejected with a stated reason.
        logIn("demo02", server.user("demo02").getString("password"));
        QKDActivity choose = start(QKDActivity.class);
        click(choose, R.id.ll_gr);
        TJJGActivity result = waitFollow(choose, TJJGActivity.class);
        assertEquals("审核拒绝!", text(result, R.id.tv_title));
        assertTrue(text(result, R.id.tv_content).contains("身份证照片不清晰"));
        click(result, R.id.btn_confirm);
        follow(result, GRKDActivity.class);
    }

    public static boolean shows(Activity activity, String text) {
        // Searches the whole window's view tree, so rows inside lists count as shown too.
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    @Test
    public void shopPageFromTheHomeTabShowsItsGoodsByCategoryAndItsIntroduction() throws Exception {
        JSONObject me = newUser("shopVisitor1");
        TabsActivity tabs = startTabs();
        waitFor(() -> shows(tabs, "家居生活馆"));
        tap(tabs, "家居生活馆");
        DPActivity shop = follow(tabs, DPActivity.class);
        waitFor(() -> shows(shop, "纯棉四件套") && shows(shop, "不粘炒锅"));
        assertEquals("共3件商品", text(shop, R.id.tv_sp_sum));
        // Opening the shop records a footprint of type 2 with itemId 5 for this user.
        assertTrue(server.table("footprints").stream().anyMatch(f -> f.getLongValue("userId") == me.getLongValue("userId")
                && f.getIntValue("type") == 2 && f.getLongValue("itemId") == 5));

        click(shop, R.id.rl_good_new);
        waitFor(() -> shows(shop, "家纺"));
        tap(shop, "家纺");
        // Choosing the category narrows the list: the pan disappears while the bedding set stays.
        waitFor(() -> !shows(shop, "不粘炒锅"));
        assertTrue(shows(shop, "纯棉四件套"));
        View goods = find(shop.getWindow().getDecorView(), "纯棉四件套");
        // Climbs the parent chain from the item's text to the first RecyclerView ancestor, which
        // must exist or the cast of a null parent ends the loop with an exception.
        while (!(goods instanceof RecyclerView)) {
            goods = (View) goods.getParent();
        }
        assertTrue("the goods scroll once the panel closes", ((RecyclerView) goods).getLayoutManager().canScrollVertically());

        click(shop, R.id.tv_name);
        DPJSActivity about = follow(shop, DPJSActivity.class);
        waitFor(() -> text(about, R.id.tv_dpjj).contains("源头工厂直供"));
        tap(about, "企业资质");
        QYZZActivity licences = follow(about, QYZZActivity.class);
        RecyclerView images = licences.findViewById(R.id.recyclerView);
        // The licence images arrive from their own request, so the test waits for exactly one.
        waitFor(() -> images.getAdapter().getItemCount() == 1);
    }

    @Test
    public void followTheShopAndOpenAReviewedGoodsFromItsReviews() throws Exception {
        JSONObject me = newUser("shopVisitor2");
        TabsActivity tabs = startTabs();
        waitFor(() -> shows(tabs, "衣尚服装厂"));
        tap(tabs, "衣尚服装厂");
        // Keeps the intent that opened the shop, so the same shop can be started again later, and
        // again with its id replaced.
        Intent open = shadowOf(tabs).peekNextStartedActivity();
        DPActivity shop = follow(tabs, DPActivity.class);
        waitFor(() -> text(shop, R.id.tv_sc).equals("收藏"));
        // Strips the suffix from the fan label, turning for example "12粉丝" into 12, so the
        // reopened page must show "13粉丝".
        int fans = Integer.parseInt(text(shop, R.id.tv_fs_sum).replace("粉丝", ""));
        click(shop, R.id.tv_sc);
        waitFor(() -> text(shop, R.id.tv_sc).equals("已收藏"));
        // Reopening from the same intent shows that the follow was stored on the server, not only
        // on this screen.
        DPActivity again = start(DPActivity.class, open);
        waitFor(() -> text(again, R.id.tv_sc).equals("已收藏"));
        assertEquals((fans + 1) + "粉丝", text(again, R.id.tv_fs_sum));
        click(again, R.id.tv_sc);
        waitFor(() -> text(again, R.id.tv_sc).equals("收藏"));
        assertFalse(server.table("collects").stream().anyMatch(c -> c.getLongValue("userId") == me.getLongValue("userId")));

        // Takes the shop's newest review by comparing createTime as strings; the reviews tab must
        // list that review.
        JSONObject newest = server.table("comments").stream().filter(c -> c.getLongValue("shopId") == 1)
                .max(Comparator.comparing(c -> c.getString("createTime"))).get();
        tap(again, "用户评价");
        waitFor(() -> shows(again, newest.getString("content")));
        tap(again, newest.getString("content"));
        // getNextStartedActivity pops the intent without creating the activity, so only its target
        // and the "id" extra (the review's itemId) are checked.
        Intent goods = shadowOf(again).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(newest.getString("itemId"), goods.getStringExtra("id"));

        // putExtra changes the kept intent itself; the unknown id 999 makes the shop reply end in
        // the "店铺不存在" toast.
        start(DPActivity.class, open.putExtra("id", "999"));
        waitForToast("店铺不存在");
    }
}
