/*
 * Drives the cash, bonus and voucher screens as a user would, starting from the mine tab or
 * straight from a screen. It checks what they show and the rows and balances the fake server
 * keeps. The helpers find lists and rows, enter the pay password, pick wheel values and hand back
 * results from screens opened for one. `finance` walks the tab route and leaves the tab's view in
 * `mineTab`. The job tests come first; the last two cover refusals and check that balances and
 * tables stay unchanged.
 */
package com.briretia.xf.ui.account.cwgl;

import static com.briretia.xf.ui.account.set.AccountTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.ui.AccountFragment;
import com.briretia.xf.ui.TabsActivity;
import com.contrarywind.view.WheelView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FinanceTest extends AppTest {

    // ---- helpers: what a user sees and taps ----

    private static void waitForText(Activity a, int id, String expected) throws InterruptedException {
        // Polls until the text matches exactly, so formatting such as 12.50 against 12.5 matters.
        waitFor(() -> expected.equals(text(a, id)));
    }

    /**
     * Screens hold their list in one of three ways, tried in this order: inside a
     * ReclyViewRefresh, as recly_view, or as recyclerView. If none is found the result is null and
     * callers fail on it.
     */
    private static RecyclerView list(Activity a) {
        View v = a.findViewById(R.id.recly_view_refresh);
        v = v != null ? ((ReclyViewRefresh) v).getReclyView() : a.findViewById(R.id.recly_view);
        return v != null ? (RecyclerView) v : a.findViewById(R.id.recyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView makes view holders only when laid out, so the list is measured and laid
        // out at 1080 by 1920 first. A position outside that area has no holder, and reading
        // itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the given TextView from every row in adapter order, so every row must contain that id.
     */
    private static List<String> rowTexts(Activity a, int id) {
        RecyclerView list = list(a);
        return java.util.stream.IntStream.range(0, list.getAdapter().getItemCount())
                .mapToObj(i -> ((TextView) row(list, i).findViewById(id)).getText().toString()).collect(Collectors.toList());
    }

    private static void waitForRows(Activity a, int count) throws InterruptedException {
        // Waits for an exact count, so passing 0 waits for the list to empty.
        waitFor(() -> list(a).getAdapter().getItemCount() == count);
    }

    private static void title(Activity a) {
        // In these tests the title bar's right icon opens the screen's records, movements or card
        // list.
        click(a, R.id.iv_right);
    }

    private static void payPassword(Activity a, String password) {
        // The whole password goes into the grid's first child as one text, and idle runs the main
        // looper so the grid's listeners act on it.
        GridPasswordView grid = a.findViewById(R.id.gridPasswordView);
        ((EditText) grid.getChildAt(0)).setText(password);
        idle();
    }

    /** Delivers the result of the screen that `from` started for one, as Android would. */
    private static <T extends Activity> T forResult(Activity from, Class<T> cls, ResultAction<T> action) throws Exception {
        // The request is read with peek before follow opens the screen, so it is still at hand to
        // match the result to this request.
        Intent request = shadowOf(from).peekNextStartedActivity();
        T screen = follow(from, cls);
        action.run(screen);
        waitFor(screen::isFinishing);
        // Hands the finished screen's result code and intent back to `from`, as Android would
        // through onActivityResult; idle then lets `from` act on it.
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
        return screen;
    }

    /**
     * Works like Consumer, but its body may throw checked exceptions such as those from waitFor.
     */
    private interface ResultAction<T> {
        void run(T screen) throws Exception;
    }

    private static void pickBank(Activity from, String bank) throws Exception {
        forResult(from, BaseReclyListActivity.class, banks -> {
            waitFor(() -> list(banks).getAdapter().getItemCount() > 0);
            // indexOf gives -1 for an unknown bank name, and row then fails; the bank's row must
            // also fall inside the laid-out area.
            int at = rowTexts(banks, R.id.tv_name).indexOf(bank);
            row(list(banks), at).performClick();
        });
    }

    private static void pick(WheelView wheel, String label) {
        // Selects the item whose label matches. With no match the wheel keeps its item, and with
        // several matches the last one wins.
        for (int i = 0; i < wheel.getItemsCount(); i++) {
            if (wheel.getItem(i).equals(label)) {
                wheel.setCurrentItem(i);
            }
        }
    }

    private static JSONObject user(String account, double cash, double bonus, double voucher) throws Exception {
        return funds(newUser(account), cash, bonus, voucher);
    }

    /**
     * Changes the same object and returns it, and later the tests read balances from it after
     * server calls. The pay password is set to 123456, the value the tests type.
     */
    private static JSONObject funds(JSONObject u, double cash, double bonus, double voucher) {
        u.put("cashMoney", cash);
        u.put("bonusMoney", bonus);
        u.put("consumerCouponMoney", voucher);
        u.put("payPwd", "123456");
        return u;
    }

    /**
     * Set by finance and read only after it, by the first test, to reach the order list on the
     * same tab.
     */
    private static View mineTab;

    /** The "mine" tab, then its finance entry, as a user goes. */
    private static CWGLActivity finance(String nameShown) throws Exception {
        // Opens the tabs and selects the fifth. It waits for the account name, taps the first
        // finance row, then follows to the screen that opened.
        TabsActivity tabs = startTabs();
        click(tabs, R.id.ll_five);
        View mine = mineTab = tabs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AccountFragment).findFirst().get().getView();
        // Waiting for the name makes sure the tab has its user data before the finance row is
        // tapped.
        waitFor(() -> nameShown.equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));
        row(mine.findViewById(R.id.recly_view_finance), 0).performClick();
        idle();
        return follow(tabs, CWGLActivity.class);
    }

    private static List<JSONObject> mine(String table, JSONObject user) {
        // Compares ids as longs and leaves out rows of other users.
        return server.table(table).stream().filter(r -> r.getLongValue("userId") == user.getLongValue("userId"))
                .collect(Collectors.toList());
    }

    /**
     * Sends a code, waits for the sent toast, then types the latest code the server kept for that
     * phone and type. The tests pass 8 on withdrawal screens and 1 when binding a card.
     */
    private static void sms(Activity a, JSONObject user, int type) throws InterruptedException {
        click(a, R.id.tv_send_sms);
        waitForToast("验证码已发送");
        type(a, R.id.et_code, server.lastSmsCode(user.getString("phone"), type));
    }

    // ---- one test a job ----

    @Test
    public void mineTabShowsTheUserAndOrderBadgesAndOpensTheBalances() throws Exception {
        server.addUser("finmine", "15500001301", "pwfinmine");
        server.user("finmine").put("userId", 1301L);
        logIn("finmine", "pwfinmine");
        // Funds are set after login on the live row, so the screens read them on their next
        // request.
        funds(server.user("finmine"), 12.5, 30, 20);
        CWGLActivity cwgl = finance("finmine");
        RecyclerView orders = mineTab.findViewById(R.id.recly_view_order);
        // Waits until the third badge is visible, and a hidden badge counts as 0 in the list
        // below. So the expected 1, 0, 2, 0 means only the first and third badges show numbers.
        waitFor(() -> row(orders, 2).findViewById(R.id.tv_number).isShown());
        assertEquals(List.of("1", "0", "2", "0"), java.util.stream.IntStream.range(0, 4).mapToObj(i -> row(orders, i))
                .map(v -> v.findViewById(R.id.tv_number).isShown() ? ((TextView) v.findViewById(R.id.tv_number)).getText().toString() : "0")
                .collect(Collectors.toList()));
        // The overview shows two decimals, while the detail screens below show the double as Java
        // prints it, as 15.0 and 30.0.
        waitForText(cwgl, R.id.tv_xjye, "12.50");
        assertEquals("30.00", text(cwgl, R.id.tv_jjye));
        assertEquals("20.00", text(cwgl, R.id.tv_xfqye));
        // The balance is raised to 15.0 after the overview has loaded, so the cash screen showing
        // 15.0 means it reads the balance afresh when it opens.
        server.user("finmine").put("cashMoney", 15.0);
        click(cwgl, R.id.ll_xjye);
        waitForText(follow(cwgl, XJYEActivity.class), R.id.tv_price, "15.0");
        click(cwgl, R.id.ll_jjye);
        assertEquals("30.0", text(follow(cwgl, JJYEActivity.class), R.id.tv_price));
        click(cwgl, R.id.ll_xfqye);
        XFQYEActivity voucher = follow(cwgl, XFQYEActivity.class);
        waitForText(voucher, R.id.tv_price_zsy, "0.00");
        assertEquals("20.0", text(voucher, R.id.tv_price));
    }

    @Test
    public void overviewTotalsAndTheMonthlyIncome() throws Exception {
        // demo01 is an account the server already holds, with the totals and the income checked
        // here.
        logIn("demo01", "demo123");
        CWGLActivity cwgl = start(CWGLActivity.class);
        waitForText(cwgl, R.id.tv_price_zyj, "300.00");
        assertEquals("70.00", text(cwgl, R.id.tv_price_zsy));
        assertEquals("15.00", text(cwgl, R.id.tv_price_yjsy));
        click(cwgl, R.id.ll_zsy);
        CWGLMXActivity income = follow(cwgl, CWGLMXActivity.class);
        waitForText(income, R.id.tv_price, "70.00");
        // The current month's list is answered first, so its reply can't replace the month picked next.
        waitFor(() -> income.findViewById(R.id.list_no_data_scorll).getVisibility() == View.VISIBLE || list(income).getAdapter().getItemCount() > 0);
        click(income, R.id.tv_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = picker.findViewById(R.id.timepicker);
        // The first wheel holds years and the second months; labels must match exactly, or pick
        // leaves the wheel as it was.
        pick((WheelView) wheels.getChildAt(0), "2026年");
        pick((WheelView) wheels.getChildAt(1), "11月");
        picker.findViewById(R.id.tv_finish).performClick();
        waitForText(income, R.id.tv_time, "2026-11");
        waitForRows(income, 2);
        // The two income rows, 50 and 20, add up to the 70.00 total shown above.
        assertEquals(List.of("+￥50.00", "+￥20.00"), rowTexts(income, R.id.tv_price));
    }

    @Test
    public void transferToAnotherAccountShowsInTheRecordsAndMovements() throws Exception {
        server.addUser("finzzto", "15500000001", "pw");
        JSONObject sender = user("finzz", 100, 0, 0);
        CWGLActivity cwgl = finance("finzz");
        click(cwgl, R.id.tv_xj_zz);
        ZZActivity zz = follow(cwgl, ZZActivity.class);
        waitForText(zz, R.id.tv_kzye, "100.0");
        type(zz, R.id.et_id, "finzzto");
        type(zz, R.id.et_price, "30");
        click(zz, R.id.btn_confirm);
        payPassword(zz, "123456");
        waitForToast("转赠成功");
        // 100 minus 30 leaves the sender 70, and the receiver gains 30.
        assertEquals(70.0, sender.getDoubleValue("cashMoney"), 0.001);
        assertEquals(30.0, server.user("finzzto").getDoubleValue("cashMoney"), 0.001);
        waitForText(zz, R.id.tv_kzye, "70.0");
        title(zz);
        BaseReclyListActivity records = follow(zz, BaseReclyListActivity.class);
        waitForRows(records, 1);
        assertEquals(List.of("转赠给finzzto"), rowTexts(records, R.id.tv_name));
        assertEquals(List.of("余额转出"), rowTexts(records, R.id.tv_content));

        click(cwgl, R.id.ll_xjye);
        XJYEActivity cash = follow(cwgl, XJYEActivity.class);
        title(cash);
        MXActivity moves = follow(cash, MXActivity.class);
        waitForRows(moves, 1);
        assertEquals(List.of("现金转赠扣除"), rowTexts(moves, R.id.tv_name));
        // Index 2 of the type wheel is the label checked next. The only movement is a transfer
        // deduction, so the filtered list is empty.
        click(moves, R.id.tv_type);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.options1)).setCurrentItem(2);
        picker.findViewById(R.id.tv_finish).performClick();
        waitForText(moves, R.id.tv_type, "提现");
        waitForRows(moves, 0);
    }

    @Test
    public void bonusMovesIntoCashLessTheFee() throws Exception {
        JSONObject u = user("finzz2", 0, 50, 0);
        CWGLActivity cwgl = finance("finzz2");
        click(cwgl, R.id.tv_jj_zz);
        ZZActivity zz = follow(cwgl, ZZActivity.class);
        // From the bonus transfer screen, tv_zrxj leads to ZZActivity2, which moves bonus into
        // cash.
        click(zz, R.id.tv_zrxj);
        ZZActivity2 into = follow(zz, ZZActivity2.class);
        waitForText(into, R.id.tv_kzye, "50.00");
        waitForText(into, R.id.tv_sxf, "*转入现金余额将收取0.6%管理费");
        // Tapping tv_qbzc before confirm moves all 50, as the 0.00 left afterwards shows.
        click(into, R.id.tv_qbzc);
        click(into, R.id.btn_confirm);
        payPassword(into, "123456");
        waitForText(into, R.id.tv_kzye, "0.00");
        // The 0.6% fee on 50 is 0.30, so cash receives 49.70.
        assertEquals(49.7, u.getDoubleValue("cashMoney"), 0.001);
    }

    @Test
    public void rechargeMakesAnOrderToPay() throws Exception {
        JSONObject u = user("fincz", 0, 0, 0);
        CWGLActivity cwgl = finance("fincz");
        click(cwgl, R.id.tv_xj_cz);
        CZActivity cz = follow(cwgl, CZActivity.class);
        // The adapter is checked for null first because it may be set only once the amount options
        // arrive; six options are expected.
        waitFor(() -> list(cz).getAdapter() != null && list(cz).getAdapter().getItemCount() == 6);
        click(cz, R.id.btn_confirm);
        assertEquals("请选择或者输入您要充值的金额", lastToast());
        // Row 1 is the 100 option. Making the order leaves cash at 0 and the order at status 0.
        row(list(cz), 1).performClick();
        click(cz, R.id.btn_confirm);
        waitFor(() -> cz.findViewById(R.id.ll_to_pay) != null);
        assertEquals("确认支付", text(cz, R.id.tv_title_name));
        assertEquals("100.00", text(cz, R.id.tv_money));
        List<JSONObject> orders = mine("rechargeOrders", u);
        assertEquals("100", orders.get(0).getString("money"));
        assertEquals(0, orders.get(0).getIntValue("status"));
        assertEquals(0.0, u.getDoubleValue("cashMoney"), 0.001);
        // A typed amount makes a second order whose money keeps the text as typed, 66.6.
        type(cz, R.id.et_price, "66.6");
        click(cz, R.id.btn_confirm);
        waitFor(() -> mine("rechargeOrders", u).size() == 2);
        assertEquals("66.6", mine("rechargeOrders", u).get(1).getString("money"));
        title(cz);
        BaseReclyListActivity records = follow(cz, BaseReclyListActivity.class);
        // The records screen is the shared list screen, so its title text tells which records it
        // shows.
        waitFor(() -> ((TextView) records.findViewById(R.id.tv_title)).getText().toString().equals("充值记录"));
    }

    @Test
    public void withdrawToAlipayTakesTheCashAndShowsInTheRecords() throws Exception {
        JSONObject u = user("fintx", 200, 0, 0);
        // With aliName set, the screen shows the change label rather than the bind one.
        u.put("aliName", "fintx@alipay");
        CWGLActivity cwgl = finance("fintx");
        click(cwgl, R.id.tv_xjtx);
        // tap from AccountTest picks the option by its text in the chooser that tv_xjtx opens.
        tap(cwgl, "支付宝");
        TXActivity tx = follow(cwgl, TXActivity.class);
        waitForText(tx, R.id.tv_ye, "可提现余额：￥200.0");
        waitForText(tx, R.id.tv_sxf, "提现需收取0.6%手续费");
        assertEquals("更换", text(tx, R.id.tv_gh));
        type(tx, R.id.et_price, "100");
        sms(tx, u, 8);
        click(tx, R.id.btn_confirm);
        payPassword(tx, "123456");
        waitFor(tx::isFinishing);
        // 200 minus 100 leaves 100. The 0.6% fee on 100, 0.60, is kept on the withdrawal row and
        // is not taken from the balance.
        assertEquals(100.0, u.getDoubleValue("cashMoney"), 0.001);
        JSONObject w = mine("withdraws", u).get(0);
        assertEquals(1, w.getIntValue("accountType"));
        assertEquals("0.60", w.getString("fee"));
        // A fresh screen opened directly; its title icon leads to the withdrawal records.
        TXActivity again = start(TXActivity.class);
        title(again);
        BaseReclyListActivity records = follow(again, BaseReclyListActivity.class);
        waitForRows(records, 1);
        assertEquals(List.of("100.00"), rowTexts(records, R.id.tv_price));
    }

    @Test
    public void bankCardIsAddedPickedForAWithdrawalAndUnbound() throws Exception {
        JSONObject u = user("finbank", 80, 0, 0);
        CWGLActivity cwgl = finance("finbank");
        title(cwgl);
        YHKGLActivity cards = follow(cwgl, YHKGLActivity.class);
        click(cards, R.id.tv_add);
        BDYHKActivity add = follow(cards, BDYHKActivity.class);
        click(add, R.id.ll_yh);
        pickBank(add, "招商银行");
        assertEquals("招商银行", text(add, R.id.tv_yh_name));
        type(add, R.id.et_khy_name, "深圳分行");
        type(add, R.id.et_id, "6225880012345678");
        type(add, R.id.et_phone, "15500000002");
        click(add, R.id.btn_confirm);
        // Before any code is sent, confirm is refused for the missing code, and after sending, a
        // wrong code is refused too.
        assertEquals("请输入验证码", lastToast());
        click(add, R.id.tv_send_sms);
        waitForToast("验证码已发送");
        type(add, R.id.et_code, "wrong");
        click(add, R.id.btn_confirm);
        waitForToast("验证码错误");
        // The code is looked up by the phone typed for the card, with type 1.
        type(add, R.id.et_code, server.lastSmsCode("15500000002", 1));
        click(add, R.id.btn_confirm);
        waitFor(add::isFinishing);
        assertEquals("6225880012345678", mine("userBanks", u).get(0).getString("bankNumber"));

        // type 3 opens the withdrawal screen for a bank card.
        TXActivity tx = start(TXActivity.class, new Intent().putExtra("type", 3));
        waitForText(tx, R.id.tv_ye, "可提现余额：￥80.0");
        assertEquals("提现到银行卡", text(tx, R.id.tv_name));
        type(tx, R.id.et_price, "50");
        type(tx, R.id.et_code, "123456");
        click(tx, R.id.btn_confirm);
        // The card check comes before the code is verified, so the code typed here need not be
        // valid.
        assertEquals("请先选择银行卡", lastToast());
        click(tx, R.id.ll_yhk);
        // The card screen is opened for a result, and tapping a row's fl hands that card back to
        // tx.
        forResult(tx, YHKGLActivity.class, pickFrom -> {
            waitForRows(pickFrom, 1);
            row(list(pickFrom), 0).findViewById(R.id.fl).performClick();
        });
        // The label is the bank name plus the last four digits of 6225880012345678.
        assertEquals("招商银行(5678)", text(tx, R.id.tv_yhk_name));
        sms(tx, u, 8);
        click(tx, R.id.btn_confirm);
        payPassword(tx, "123456");
        waitFor(tx::isFinishing);
        // 80 minus 50 leaves 30.
        assertEquals(30.0, u.getDoubleValue("cashMoney"), 0.001);
        assertEquals("招商银行(5678)", mine("withdraws", u).get(0).getString("account"));

        title(cwgl);
        YHKGLActivity mine = follow(cwgl, YHKGLActivity.class);
        waitForRows(mine, 1);
        // tv_jb opens a confirm dialog, and idle lets it show before its confirm button is tapped.
        row(list(mine), 0).findViewById(R.id.tv_jb).performClick();
        idle();
        click(mine, R.id.dialog_util_confirm);
        waitForRows(mine, 0);
        assertTrue(mine("userBanks", u).isEmpty());
    }

    @Test
    public void withdrawToTheCorporateAccountAfterFillingItIn() throws Exception {
        JSONObject u = user("findg", 500, 0, 0);
        u.put("aliName", "findg@alipay");
        CWGLActivity cwgl = finance("findg");
        click(cwgl, R.id.ll_xjye);
        XJYEActivity cash = follow(cwgl, XJYEActivity.class);
        click(cash, R.id.ll_dgtx);
        DGTXActivity dgtx = follow(cash, DGTXActivity.class);
        click(dgtx, R.id.ll_bd);
        DGZHXXActivity info = follow(dgtx, DGZHXXActivity.class);
        click(info, R.id.ll_yh);
        pickBank(info, "中国银行");
        type(info, R.id.et_khh, "北京分行");
        // An empty card number is refused before anything is saved.
        type(info, R.id.et_id, "");
        click(info, R.id.btn_confirm);
        assertEquals("请输入卡号", lastToast());
        type(info, R.id.et_id, "110000123456789");
        type(info, R.id.et_zhm, "演示公司");
        click(info, R.id.btn_confirm);
        waitFor(info::isFinishing);
        // The corporate account is kept on the user row as bankName and bankCard, not among
        // userBanks.
        assertEquals("中国银行", u.getString("bankName"));
        assertEquals("110000123456789", u.getString("bankCard"));

        waitForText(dgtx, R.id.tv_ye, "可提现余额：￥500.0");
        type(dgtx, R.id.et_price, "200");
        sms(dgtx, u, 8);
        click(dgtx, R.id.btn_confirm);
        payPassword(dgtx, "123456");
        waitFor(dgtx::isFinishing);
        assertEquals(300.0, u.getDoubleValue("cashMoney"), 0.001);
        // 500 minus 200 leaves 300, and the account label ends with 6789, the last four digits of
        // the card number.
        assertEquals("中国银行(6789)", mine("withdraws", u).get(0).getString("account"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void withdrawalIsRefusedOverTheBalanceWithAWrongCodeOrPassword() throws Exception {
        JSONObject u = user("fintxno", 50, 0, 0);
        // With no aliName the screen offers to bind, and confirm is refused.
        TXActivity unbound = start(TXActivity.class, new Intent().putExtra("type", 1));
        waitForText(unbound, R.id.tv_gh, "去绑定");
        click(unbound, R.id.btn_confirm);
        assertEquals("请先绑定支付宝", lastToast());
        TXActivity weChat = start(TXActivity.class, new Intent().putExtra("type", 2));
        waitForText(weChat, R.id.tv_gh, "去绑定");
        // In this test, tapping the bind label leaves the label as it was.
        click(weChat, R.id.tv_gh);
        assertEquals("去绑定", text(weChat, R.id.tv_gh));
        assertEquals("", u.getString("openId"));
        u.put("openId", "wx-openid");
        TXActivity tx = start(TXActivity.class, new Intent().putExtra("type", 2));
        waitForText(tx, R.id.tv_ye, "可提现余额：￥50.0");
        // 60 is over the 50 balance, but the missing code is reported first; once a code is typed,
        // the amount check follows.
        type(tx, R.id.et_price, "60");
        click(tx, R.id.btn_confirm);
        assertEquals("请输入验证码", lastToast());
        type(tx, R.id.et_code, "123456");
        click(tx, R.id.btn_confirm);
        assertEquals("输入金额不能大于当前可转出的余额", lastToast());
        type(tx, R.id.et_price, "50");
        sms(tx, u, 8);
        click(tx, R.id.btn_confirm);
        // A wrong pay password with the right code is refused, and then the right password with a
        // spoiled code is refused too.
        payPassword(tx, "654321");
        waitForToast("支付密码错误");
        // Prefixing x makes the typed code differ from the one the server sent.
        type(tx, R.id.et_code, "x" + text(tx, R.id.et_code));
        click(tx, R.id.btn_confirm);
        payPassword(tx, "123456");
        waitForToast("验证码错误");
        // Neither refusal changed the balance or wrote a withdrawal.
        assertEquals(50.0, u.getDoubleValue("cashMoney"), 0.001);
        assertTrue(mine("withdraws", u).isEmpty());
    }

    @Test
    public void transferIsRefusedToAnUnknownAccountToOneselfAndWithoutAPayPassword() throws Exception {
        JSONObject u = user("finzzno", 40, 0, 0);
        ZZActivity zz = start(ZZActivity.class);
        waitForText(zz, R.id.tv_kzye, "40.0");
        type(zz, R.id.et_price, "10");
        click(zz, R.id.btn_confirm);
        // The other account is checked before the amount.
        assertEquals("请输入对方账号", lastToast());
        type(zz, R.id.et_id, "nobody-here");
        // A lone point is not a number, so it counts as no amount.
        type(zz, R.id.et_price, ".");
        click(zz, R.id.btn_confirm);
        assertEquals("an amount that is no number", "请输入转账金额", lastToast());
        type(zz, R.id.et_price, "10");
        click(zz, R.id.btn_confirm);
        payPassword(zz, "123456");
        // The unknown account and the transfer to oneself are reported only after the pay password
        // is entered.
        waitForToast("对方账号不存在");
        type(zz, R.id.et_id, "finzzno");
        click(zz, R.id.btn_confirm);
        payPassword(zz, "123456");
        waitForToast("不能转账给自己");
        assertEquals(40.0, u.getDoubleValue("cashMoney"), 0.001);
        assertTrue(mine("balanceDetails", u).isEmpty());
        // With the pay password cleared, confirm shows the prompt to set one, found by its text in
        // the window.
        u.put("payPwd", "");
        ZZActivity unset = start(ZZActivity.class);
        waitForText(unset, R.id.tv_kzye, "40.0");
        type(unset, R.id.et_id, "demo02");
        type(unset, R.id.et_price, "10");
        click(unset, R.id.btn_confirm);
        assertTrue(find(unset.getWindow().getDecorView(), "您还未设置支付密码，请前往设置") != null);
    }
}
