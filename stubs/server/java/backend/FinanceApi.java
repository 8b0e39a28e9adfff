// Stand-in for the app's backend, which can't be had here: the endpoints of the "mine" tab and finance.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Balances live on the user record (cashMoney, bonusMoney, consumerCouponMoney); every change goes
 * through {@link #move}, which also adds a row to the table "balanceDetails" (MXLBBean shape plus
 * userId, balanceType, sourceType, status). The records, totals and monthly breakdowns are read
 * from that table.
 */
final class FinanceApi {
    private static final String[] BALANCES = {"", "cashMoney", "bonusMoney", "consumerCouponMoney"};
    private static final String[] BALANCE_NAMES = {"", "现金余额", "奖金余额", "消费券余额"};
    private static final String[] ACCOUNT_NAMES = {"", "支付宝", "微信", "银行卡", "对公账户"};
    /** MXLBBean type codes (the app's label table): a transfer out of balance b is 2b, into it 2b + 1. */
    static final int RECHARGE = 1, WITHDRAW_APPLIED = 11, SHOP_RECEIPT = 13, FIRST_REWARD = 17;
    /** BALANCEDETAIL sourceType: 1 recharge, 2 withdraw, 3 transfer, 4 other. */
    static final int SOURCE_RECHARGE = 1, SOURCE_WITHDRAW = 2, SOURCE_TRANSFER = 3, SOURCE_OTHER = 4;

    private FinanceApi() {
    }

    static void register(BackendServer server, State state) {
        // Goods orders of this area's test user (id 1301), in #11's shape, for the "mine" tab's badges.
        state.table("orders").addAll(state.table("financeOrders"));
        state.table("financeOrders").clear();
        String app = "/fansFactory/app/";
        server.route(app + "userInfo/userCount/json", true, (q, user) -> BackendServer.success("操作成功", counts(state, user)));
        server.route(app + "userInfo/myStatistics/json", true, (q, user) -> BackendServer.success("操作成功", statistics(state, user)));
        server.route(app + "userInfo/myDetail/json", true, (q, user) -> BackendServer.successPage("操作成功", detail(state, user, q), q));
        server.route(app + "balanceDetail/list/json", true, (q, user) -> BackendServer.successPage("操作成功", records(state, user, q), q));
        server.route(app + "recharge/list/json", false, (q, user) -> BackendServer.success("操作成功", state.table("recharges")));
        server.route(app + "rechargeOrder/update/json", true, (q, user) -> rechargeOrder(state, user, q));
        server.route(app + "withdraw/save/json", true, (q, user) -> withdraw(state, user, q));
        server.route(app + "userInfo/giveMoney/json", true, (q, user) -> giveMoney(state, user, q));
        server.route(app + "userInfo/publicInfo/json", true, (q, user) -> publicInfo(user, q));
        server.route(app + "bank/list/json", false, (q, user) -> BackendServer.successPage("操作成功", state.table("banks"), q));
        server.route(app + "appUserBank/myBank/json", true, (q, user) -> BackendServer.successPage("操作成功", cards(state, user), q));
        server.route(app + "appUserBank/bindingBank/json", true, (q, user) -> bindCard(state, user, q));
        server.route(app + "appUserBank/untieBank/json", true, (q, user) -> unbindCard(state, user, q));
    }

    /**
     * Adds amount (negative to take) to one of the user's balances and records the movement; status
     * "1" is a done movement. Other areas that change a balance call this too.
     */
    static JSONObject move(State state, JSONObject user, int balanceType, int sourceType, int type, BigDecimal amount, String descr) {
        BigDecimal balance = user.getBigDecimal(BALANCES[balanceType]).add(amount).setScale(2, RoundingMode.HALF_UP);
        user.put(BALANCES[balanceType], balance.doubleValue());
        JSONObject row = new JSONObject(true);
        row.put("id", state.nextId("balanceDetails"));
        row.put("userId", user.getLongValue("userId"));
        row.put("balanceType", balanceType);
        row.put("sourceType", sourceType);
        row.put("type", String.valueOf(type));
        row.put("money", amount.abs().setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("incomeType", amount.signum() >= 0 ? "1" : "2");
        row.put("descr", descr);
        row.put("createTime", State.now());
        row.put("status", "1");
        state.table("balanceDetails").add(row);
        return row;
    }

    /** USERINFO_COUNT: the badges of the "mine" tab, from the plain goods orders (status 1 to 4) and the cart. */
    private static JSONObject counts(State state, JSONObject user) {
        int[] byStatus = new int[5];
        for (JSONObject order : mine(state, "orders", user)) {
            int status = order.getIntValue("status");
            if (status >= 1 && status <= 4 && !"2".equals(order.getString("type"))) {
                byStatus[status]++;
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("unpayOrderCount", byStatus[1]);
        c.put("unshipOrderCount", byStatus[2]);
        c.put("unreciveOrderCount", byStatus[3]);
        c.put("uncommentOrderCount", byStatus[4]);
        c.put("cartCount", mine(state, "cart", user).size());
        return c;
    }

    private static List<JSONObject> mine(State state, String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : state.table(table)) {
            if (r.getLongValue("userId") == user.getLongValue("userId")) {
                rows.add(r);
            }
        }
        return rows;
    }

    /**
     * Which MYDETAIL figure a movement counts for: 1 performance (a shop's takings on a received
     * order), 2 income (a reward paid in), 3 expected income (a reward not paid yet, status "0");
     * 0 for none.
     */
    private static int figure(JSONObject row) {
        int type = row.getIntValue("type");
        if (type == SHOP_RECEIPT && !"0".equals(row.getString("status"))) {
            return 1;
        }
        if (type >= FIRST_REWARD) {
            return "0".equals(row.getString("status")) ? 3 : 2;
        }
        return 0;
    }

    /** MYSTATISTICS: the totals of the three figures, and the rewards paid into the consumer-voucher balance. */
    private static JSONObject statistics(State state, JSONObject user) {
        BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        BigDecimal consume = BigDecimal.ZERO;
        for (JSONObject row : mine(state, "balanceDetails", user)) {
            int figure = figure(row);
            totals[figure] = totals[figure].add(row.getBigDecimal("money"));
            if (figure == 2 && row.getIntValue("balanceType") == 3) {
                consume = consume.add(row.getBigDecimal("money"));
            }
        }
        JSONObject s = new JSONObject(true);
        s.put("totalPerformance", totals[1].setScale(2, RoundingMode.HALF_UP).toPlainString());
        s.put("totalIncome", totals[2].setScale(2, RoundingMode.HALF_UP).toPlainString());
        s.put("totalWillIncome", totals[3].setScale(2, RoundingMode.HALF_UP).toPlainString());
        s.put("totalConsumeIncome", consume.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return s;
    }

    /** MYDETAIL: type 1/2/3, time "yyyy-MM"; rows in YJMXLBBean shape, newest first. */
    private static List<JSONObject> detail(State state, JSONObject user, Map<String, String> q) {
        int type = BackendServer.intParam(q, "type", 0);
        if (type < 1 || type > 3) {
            throw new BackendServer.Failure("明细类型错误");
        }
        String time = q.getOrDefault("time", "").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : mine(state, "balanceDetails", user)) {
            if (figure(row) == type && row.getString("createTime").startsWith(time)) {
                JSONObject d = new JSONObject(true);
                d.put("id", row.get("id"));
                if (type == 1) {
                    d.put("payMoney", row.getString("money"));
                    d.put("receiptTime", row.getString("createTime"));
                } else {
                    d.put("money", row.getString("money"));
                    d.put("drawTime", row.getString("createTime"));
                    d.put("willIncomeTime", row.getString("willIncomeTime"));
                }
                rows.add(0, d);
            }
        }
        return rows;
    }

    /** BALANCEDETAIL: balanceType 1/2/3, optional sourceType and time "yyyy-MM"; done movements, newest first. */
    private static List<JSONObject> records(State state, JSONObject user, Map<String, String> q) {
        int balanceType = BackendServer.intParam(q, "balanceType", 0);
        int sourceType = BackendServer.intParam(q, "sourceType", 0);
        String time = q.getOrDefault("time", "").trim();
        if (balanceType < 1 || balanceType > 3) {
            throw new BackendServer.Failure("余额类型错误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : mine(state, "balanceDetails", user)) {
            if (row.getIntValue("balanceType") == balanceType && !"0".equals(row.getString("status"))
                    && (sourceType == 0 || row.getIntValue("sourceType") == sourceType)
                    && row.getString("createTime").startsWith(time)) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static BigDecimal amount(Map<String, String> q, String message) {
        try {
            BigDecimal money = new BigDecimal(q.getOrDefault("money", "").trim());
            if (money.signum() > 0 && money.scale() <= 2) {
                return money;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new BackendServer.Failure(message);
    }

    private static void checkPayPassword(JSONObject user, String payPwd) {
        if (user.getString("payPwd").isEmpty()) {
            throw new BackendServer.Failure("请先设置支付密码");
        }
        if (!user.getString("payPwd").equals(payPwd)) {
            throw new BackendServer.Failure("支付密码错误");
        }
    }

    private static void checkBalance(JSONObject user, int balanceType, BigDecimal money) {
        if (user.getBigDecimal(BALANCES[balanceType]).compareTo(money) < 0) {
            throw new BackendServer.Failure(BALANCE_NAMES[balanceType] + "不足");
        }
    }

    /**
     * RECHARGEORDER: money. Makes an unpaid recharge order and registers it with the payment
     * endpoints; paying it adds the money to the cash balance. Replies {code}.
     */
    private static JSONObject rechargeOrder(State state, JSONObject user, Map<String, String> q) throws Exception {
        BigDecimal money = amount(q, "请输入正确的充值金额");
        JSONObject order = new JSONObject(true);
        order.put("id", state.nextId("rechargeOrders"));
        order.put("code", "CZ" + System.currentTimeMillis() + order.getLongValue("id"));
        order.put("userId", user.getLongValue("userId"));
        order.put("money", money.toPlainString());
        order.put("status", 0);
        order.put("createTime", State.now());
        state.table("rechargeOrders").add(order);
        state.payables.put(order.getString("code"), new State.Payable() {
            @Override
            public double amount() {
                return money.doubleValue();
            }

            @Override
            public void paid(JSONObject payer) {
                if (order.getIntValue("status") != 0) {
                    throw new BackendServer.Failure("订单已支付");
                }
                order.put("status", 1);
                move(state, state.userById(order.getLongValue("userId")), 1, SOURCE_RECHARGE, RECHARGE, money, "充值");
            }
        });
        JSONObject reply = new JSONObject(true);
        reply.put("code", order.getString("code"));
        return BackendServer.success("下单成功", reply);
    }

    /**
     * WITHDRAW: accountType 1 Alipay, 2 WeChat (the bound account), 3 bank card (bankId), 4 corporate
     * account; money, phoneCode (SMS type 8), payPassword. The whole money leaves the cash balance at
     * once; the fee (params.withdrawCashCost) comes off what is paid out.
     */
    private static JSONObject withdraw(State state, JSONObject user, Map<String, String> q) throws Exception {
        int accountType = BackendServer.intParam(q, "accountType", 0);
        String account;
        switch (accountType) {
            case 1:
                account = user.getString("aliName");
                break;
            case 2:
                account = user.getString("openId").isEmpty() ? "" : user.getString("nickName");
                break;
            case 3:
                JSONObject card = state.row("userBanks", BackendServer.intParam(q, "bankId", 0));
                boolean own = card != null && card.getLongValue("userId") == user.getLongValue("userId");
                account = own ? card.getString("bankName") + "(" + tail(card.getString("bankNumber")) + ")" : "";
                break;
            case 4:
                account = user.getString("bankCard").isEmpty() ? "" : user.getString("bankName") + "(" + tail(user.getString("bankCard")) + ")";
                break;
            default:
                throw new BackendServer.Failure("提现方式错误");
        }
        if (account.isEmpty()) {
            throw new BackendServer.Failure(accountType == 3 ? "请选择银行卡" : accountType == 4 ? "请先填写对公账户信息" : "请先绑定" + ACCOUNT_NAMES[accountType]);
        }
        BigDecimal money = amount(q, "请输入正确的提现金额");
        String code = BackendServer.required(q, "phoneCode", "请输入验证码");
        checkPayPassword(user, q.get("payPassword"));
        checkBalance(user, 1, money);
        if (!state.useSmsCode(user.getString("phone"), 8, code)) {
            throw new BackendServer.Failure("验证码错误");
        }
        BigDecimal fee = money.multiply(new BigDecimal(state.params.getString("withdrawCashCost"))).setScale(2, RoundingMode.HALF_UP);
        JSONObject w = new JSONObject(true);
        w.put("id", state.nextId("withdraws"));
        w.put("userId", user.getLongValue("userId"));
        w.put("accountType", accountType);
        w.put("account", account);
        w.put("money", money.toPlainString());
        w.put("fee", fee.toPlainString());
        w.put("status", 0);
        w.put("createTime", State.now());
        state.table("withdraws").add(w);
        move(state, user, 1, SOURCE_WITHDRAW, WITHDRAW_APPLIED, money.negate(),
                "提现到" + ACCOUNT_NAMES[accountType] + " " + account + "，手续费￥" + fee.toPlainString());
        return BackendServer.success("提现申请已提交", null);
    }

    private static String tail(String number) {
        return number.substring(Math.max(0, number.length() - 4));
    }

    /**
     * GIVEMONEY: type (the balance, 1 cash / 2 bonus / 3 consumer voucher), money, accountNumber
     * (the receiver, account name or phone), payPwd. To one's own account only the bonus moves, into
     * the cash balance, less the management fee (params.transferAccountsCost).
     */
    private static JSONObject giveMoney(State state, JSONObject user, Map<String, String> q) throws Exception {
        int type = BackendServer.intParam(q, "type", 0);
        if (type < 1 || type > 3) {
            throw new BackendServer.Failure("转账类型错误");
        }
        BigDecimal money = amount(q, "请输入正确的转账金额");
        JSONObject to = state.userByAccountOrPhone(BackendServer.required(q, "accountNumber", "请输入对方账号").trim());
        if (to == null) {
            throw new BackendServer.Failure("对方账号不存在");
        }
        boolean own = to == user;
        if (own && type != 2) {
            throw new BackendServer.Failure("不能转账给自己");
        }
        checkPayPassword(user, q.get("payPwd"));
        checkBalance(user, type, money);
        if (own) {
            BigDecimal fee = money.multiply(new BigDecimal(state.params.getString("transferAccountsCost"))).setScale(2, RoundingMode.HALF_UP);
            move(state, user, 2, SOURCE_TRANSFER, 4, money.negate(), "转入现金余额");
            move(state, user, 1, SOURCE_TRANSFER, 3, money.subtract(fee), "奖金余额转入，管理费￥" + fee.toPlainString());
            return BackendServer.success("转入成功", null);
        }
        move(state, user, type, SOURCE_TRANSFER, 2 * type, money.negate(), "转赠给" + to.getString("accountNumber"));
        move(state, to, type, SOURCE_TRANSFER, 2 * type + 1, money, "来自" + user.getString("accountNumber") + "的转赠");
        return BackendServer.success("转赠成功", null);
    }

    /** PUBLICINFO: the corporate account (bankName from the bank list, branchName, bankCard, bankUserName) on the user. */
    private static JSONObject publicInfo(JSONObject user, Map<String, String> q) throws Exception {
        String bankName = BackendServer.required(q, "bankName", "请选择银行");
        String branchName = BackendServer.required(q, "branchName", "请输入开户行");
        String bankCard = cardNumber(q, "bankCard");
        String bankUserName = BackendServer.required(q, "bankUserName", "请输入账户名");
        user.put("bankName", bankName.trim());
        user.put("branchName", branchName.trim());
        user.put("bankCard", bankCard);
        user.put("bankUserName", bankUserName.trim());
        return BackendServer.success("保存成功", null);
    }

    private static String cardNumber(Map<String, String> q, String key) {
        String number = BackendServer.required(q, key, "请输入卡号").replace(" ", "");
        if (!number.matches("\\d{8,30}")) {
            throw new BackendServer.Failure("卡号格式不正确");
        }
        return number;
    }

    /** BANK_MY: the user's cards (BankBean), oldest first, paged. */
    private static List<JSONObject> cards(State state, JSONObject user) {
        return mine(state, "userBanks", user);
    }

    /** BINDINGBANK: bankName (one of the bank list), branchName, bankNumber, phone, smsCode (SMS type 1 to that phone). */
    private static JSONObject bindCard(State state, JSONObject user, Map<String, String> q) throws Exception {
        String bankName = BackendServer.required(q, "bankName", "请选择银行").trim();
        JSONObject bank = null;
        for (JSONObject b : state.table("banks")) {
            if (b.getString("name").equals(bankName)) {
                bank = b;
            }
        }
        if (bank == null) {
            throw new BackendServer.Failure("不支持该银行");
        }
        String branchName = BackendServer.required(q, "branchName", "请输入开户行").trim();
        String number = cardNumber(q, "bankNumber");
        String phone = BackendServer.phone(q);
        String code = BackendServer.required(q, "smsCode", "请输入验证码");
        for (JSONObject card : cards(state, user)) {
            if (card.getString("bankNumber").equals(number)) {
                throw new BackendServer.Failure("该银行卡已绑定");
            }
        }
        if (!state.useSmsCode(phone, 1, code)) {
            throw new BackendServer.Failure("验证码错误");
        }
        JSONObject card = new JSONObject(true);
        card.put("id", state.nextId("userBanks"));
        card.put("userId", user.getLongValue("userId"));
        card.put("bankName", bankName);
        card.put("branchName", branchName);
        card.put("bankNumber", number);
        card.put("bankImage", bank.getString("logo"));
        card.put("phone", phone);
        state.table("userBanks").add(card);
        return BackendServer.success("绑定成功", null);
    }

    /** BANK_JB: userBankId, one of the user's cards. */
    private static JSONObject unbindCard(State state, JSONObject user, Map<String, String> q) throws Exception {
        JSONObject card = state.row("userBanks", BackendServer.intParam(q, "userBankId", 0));
        if (card == null || card.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("银行卡不存在");
        }
        state.table("userBanks").remove(card);
        return BackendServer.success("解绑成功", null);
    }
}
