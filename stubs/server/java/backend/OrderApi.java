// Stand-in for the app's backend, which can't be had here: the endpoints of ordering, addresses, regions and payment.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Addresses, regions, coupons, confirming and submitting goods orders, and paying anything
 * registered in state.payables (or an unpaid goods order) from a balance, or preparing the
 * parameters of the WeChat and Alipay SDK calls. Shapes and codes: contracts.md, "#11 OrderApi".
 */
final class OrderApi {
    /** #10's spec details (GoodStandUsableBean rows) and cart lines. */
    static final String SPECS = "goodStandDetails";
    static final String CART = "cart";
    /** The app's WeChat and Alipay settings are placeholders; the stand-in signs with keys of its own. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_MCH_ID = "YOUR_WECHAT_MCH_ID";
    private static final String WECHAT_API_KEY = "YOUR_WECHAT_API_KEY";
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    private static KeyPair alipayKey;

    private OrderApi() {
    }

    static void register(BackendServer server, State state) {
        String p = "/fansFactory/app/";
        server.route(p + "appUserAddress/list/json", true, (q, user) ->
                BackendServer.successPage("操作成功", addresses(state, user), q));
        server.route(p + "appUserAddress/update/json", true, (q, user) -> updateAddress(state, q, user));
        server.route(p + "appUserAddress/delete/json", true, (q, user) -> deleteAddress(state, q, user));
        server.route(p + "city/getAreaAdmin/json", false, (q, user) -> regions(state, q));
        server.route(p + "appusercoupon/list/json", true, (q, user) -> userCoupons(state, q, user));
        server.route(p + "appusercoupon/update/json", true, (q, user) -> takeCoupon(state, q, user));
        server.route(p + "order/preSubmit/json", true, (q, user) ->
                BackendServer.success("操作成功", quote(state, q, user, false)));
        server.route(p + "order/submit/json", true, (q, user) -> submit(state, q, user));
        server.route(p + "balancePay/pay/json", true, (q, user) -> balancePay(state, q, user));
        server.route(p + "weChatPay/unifiedorder/json", true, (q, user) -> weChatPay(state, q));
        server.route(p + "alipay/addSign/json", true, (q, user) -> aliSign(state, q, user));
    }

    private static long id(JSONObject user) {
        return user.getLongValue("userId");
    }

    // ---- addresses and regions ----

    /** The user's addresses, the default first. */
    private static List<JSONObject> addresses(State state, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : state.table("addresses")) {
            if (a.getLongValue("userId") == id(user)) {
                rows.add(a.getIntValue("isDef") == 1 ? 0 : rows.size(), a);
            }
        }
        return rows;
    }

    private static JSONObject address(State state, Map<String, String> q, JSONObject user) {
        JSONObject a = state.row("addresses", BackendServer.intParam(q, "id", 0));
        if (a == null || a.getLongValue("userId") != id(user)) {
            throw new BackendServer.Failure("收货地址不存在");
        }
        return a;
    }

    /** ADDRESSUPDATA: adds (no id) or changes the given fields; isDef 1 makes it the only default. */
    private static JSONObject updateAddress(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject a;
        String[] keys = {"name", "address", "detailAddress"};
        String[] messages = {"请输入收货人姓名", "请选择所在地区", "请输入详细地址"};
        for (int i = 0; i < keys.length; i++) {
            if (q.containsKey(keys[i]) || !q.containsKey("id")) {
                BackendServer.required(q, keys[i], messages[i]);
            }
        }
        String phone = q.containsKey("phone") || !q.containsKey("id") ? BackendServer.phone(q) : null;
        if (q.containsKey("id")) {
            a = address(state, q, user);
        } else {
            a = new JSONObject(true);
            a.put("id", state.nextId("addresses"));
            a.put("userId", id(user));
            for (String key : new String[]{"provinceName", "cityName", "areaName", "detailAddress"}) {
                a.put(key, "");
            }
            a.put("isDef", addresses(state, user).isEmpty() ? 1 : 0);
            state.table("addresses").add(a);
        }
        if (phone != null) {
            a.put("phone", phone);
        }
        for (String key : keys) {
            if (q.containsKey(key)) {
                a.put(key, q.get(key).trim());
            }
        }
        for (String level : new String[]{"province", "city", "area"}) {
            JSONObject region = state.row("regions", BackendServer.intParam(q, level + "Id", 0));
            if (region != null) {
                a.put(level + "Id", region.getLongValue("id"));
                a.put(level + "Name", region.getString("name"));
            }
        }
        if ("1".equals(q.get("isDef"))) {
            for (JSONObject other : addresses(state, user)) {
                other.put("isDef", 0);
            }
            a.put("isDef", 1);
        } else if ("0".equals(q.get("isDef")) && q.containsKey("id")) {
            a.put("isDef", 0);
        }
        return BackendServer.success("保存成功", null);
    }

    /** ADDRESSDEL: the next address becomes the default when the default one goes. */
    private static JSONObject deleteAddress(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject a = address(state, q, user);
        state.table("addresses").remove(a);
        List<JSONObject> left = addresses(state, user);
        if (a.getIntValue("isDef") == 1 && !left.isEmpty()) {
            left.get(0).put("isDef", 1);
        }
        return BackendServer.success("删除成功", null);
    }

    /** CITYLIST: level 1 provinces, 2 cities, 3 districts; fatherId narrows to one parent's. */
    private static JSONObject regions(State state, Map<String, String> q) throws Exception {
        int level = BackendServer.intParam(q, "level", 0);
        long fatherId = BackendServer.intParam(q, "fatherId", -1);
        if (level < 1 || level > 3) {
            throw new BackendServer.Failure("地区级别有误");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject r : state.table("regions")) {
            if (r.getIntValue("level") == level && (fatherId < 0 || r.getLongValue("fatherId") == fatherId)) {
                rows.add(r);
            }
        }
        return BackendServer.success("操作成功", rows);
    }

    // ---- coupons ----

    /** A user's coupon past its expiry time becomes status 3. */
    private static JSONObject expire(JSONObject c) {
        if (c.getIntValue("status") == 1 && c.getString("expireTime").compareTo(State.now()) < 0) {
            c.put("status", 3);
        }
        return c;
    }

    /** USER_COUPON: the user's coupons of one status (1 unused, 2 used, 3 expired), newest first. */
    private static JSONObject userCoupons(State state, Map<String, String> q, JSONObject user) throws Exception {
        int status = BackendServer.intParam(q, "status", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : state.table("userCoupons")) {
            if (c.getLongValue("userId") == id(user) && expire(c).getIntValue("status") == status) {
                rows.add(0, c);
            }
        }
        return BackendServer.successPage("操作成功", rows, q);
    }

    /** COUPON_GET: cardId = a coupons id; each user takes a coupon once. */
    private static JSONObject takeCoupon(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject coupon = state.row("coupons", BackendServer.intParam(q, "cardId", 0));
        if (coupon == null) {
            throw new BackendServer.Failure("优惠券不存在");
        }
        if (coupon.getString("expireTime").compareTo(State.now()) < 0) {
            throw new BackendServer.Failure("优惠券已过期");
        }
        for (JSONObject c : state.table("userCoupons")) {
            if (c.getLongValue("userId") == id(user) && c.getLongValue("couponId") == coupon.getLongValue("id")) {
                throw new BackendServer.Failure("您已领取过该优惠券");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("id", state.nextId("userCoupons"));
        c.put("userId", id(user));
        c.put("couponId", coupon.getLongValue("id"));
        for (String key : new String[]{"title", "descr", "expireTime", "cutMoney", "limitMoney", "shopId"}) {
            c.put(key, coupon.get(key));
        }
        c.put("status", 1);
        c.put("isTake", 1);
        state.table("userCoupons").add(c);
        return BackendServer.success("领取成功", null);
    }

    // ---- orders ----

    private static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    private static double yuan(long cents) {
        return cents / 100.0;
    }

    /** Splits an amount over the weights in proportion, the last weighted one taking what rounding leaves. */
    private static long[] split(long amount, long[] weights) {
        long total = 0;
        int last = 0;
        for (int i = 0; i < weights.length; i++) {
            total += weights[i];
            last = weights[i] > 0 ? i : last;
        }
        long[] parts = new long[weights.length];
        long left = amount;
        for (int i = 0; i < weights.length; i++) {
            parts[i] = total == 0 ? 0 : amount * weights[i] / total;
            left -= parts[i];
        }
        parts[last] += left;
        return parts;
    }

    /**
     * GOOD_ORDER_PRE (and the first half of GOOD_ORDER_SUBMIT): the SubmitBean of the goods in
     * "infos" (List of {shopId, goods:[{num, standardId}]}), priced from the spec details and
     * grouped by the goods' shops, less the coupon (couponId, a userCoupons id) and the points
     * (isCredits 1). creditsUse / creditsConvert tell what points could take off.
     */
    private static JSONObject quote(State state, Map<String, String> q, JSONObject user, boolean forSubmit) {
        JSONArray infos;
        try {
            infos = JSON.parseArray(BackendServer.required(q, "infos", "请选择商品"));
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("商品信息有误");
        }
        Map<Long, JSONObject> shops = new LinkedHashMap<>();
        for (int i = 0; infos != null && i < infos.size(); i++) {
            JSONArray goods = infos.getJSONObject(i).getJSONArray("goods");
            for (int k = 0; goods != null && k < goods.size(); k++) {
                JSONObject line = goods.getJSONObject(k);
                JSONObject spec = state.row(SPECS, line.getLongValue("standardId"));
                JSONObject good = spec == null ? null : state.row("goods", spec.getLongValue("goodId"));
                if (good == null) {
                    throw new BackendServer.Failure("请选择商品规格");
                }
                if ("0".equals(spec.getString("status")) || "0".equals(good.getString("onShelf"))) {
                    throw new BackendServer.Failure(good.getString("title") + " 已下架");
                }
                int num = line.getIntValue("num");
                if (num < 1) {
                    throw new BackendServer.Failure("至少一件");
                }
                if (spec.getIntValue("store") < num) {
                    throw new BackendServer.Failure(good.getString("title") + " 库存不足");
                }
                long shopId = good.getLongValue("shopId");
                JSONObject shop = shops.computeIfAbsent(shopId, key -> {
                    JSONObject s = new JSONObject(true);
                    JSONObject row = state.row("shops", key);
                    s.put("shopId", key);
                    s.put("shopName", row == null ? "" : row.getString("name"));
                    s.put("goods", new JSONArray());
                    return s;
                });
                JSONObject g = new JSONObject(true);
                g.put("id", good.getLongValue("id"));
                g.put("goodId", good.getLongValue("id"));
                g.put("standardDetailId", spec.getLongValue("id"));
                g.put("title", good.getString("title"));
                g.put("icon", spec.getString("icon") != null && !spec.getString("icon").isEmpty()
                        ? spec.getString("icon") : good.getString("icon"));
                g.put("firstImage", good.getString("firstImage"));
                g.put("propertyName", spec.getString("propertyNames"));
                g.put("price", spec.getDoubleValue("price"));
                g.put("num", num);
                shop.getJSONArray("goods").add(g);
                shop.put("sumCents", shop.getLongValue("sumCents") + cents(spec.getDoubleValue("price")) * num);
                shop.put("freightCents", Math.max(shop.getLongValue("freightCents"), cents(good.getDoubleValue("freight"))));
            }
        }
        if (shops.isEmpty()) {
            throw new BackendServer.Failure("请选择商品");
        }
        List<JSONObject> details = new ArrayList<>(shops.values());
        long[] sums = new long[details.size()];
        long sum = 0;
        for (int i = 0; i < sums.length; i++) {
            sums[i] = details.get(i).getLongValue("sumCents");
            sum += sums[i];
        }
        // The coupon takes off from its shop's goods (any shop's: all goods), if they reach its limit.
        long[] cuts = new long[sums.length];
        JSONObject coupon = null;
        if (q.containsKey("couponId") && !q.get("couponId").trim().isEmpty()) {
            coupon = state.row("userCoupons", BackendServer.intParam(q, "couponId", 0));
            if (coupon == null || coupon.getLongValue("userId") != id(user) || expire(coupon).getIntValue("status") != 1) {
                throw new BackendServer.Failure("优惠券不可用");
            }
            long couponShop = coupon.getLongValue("shopId");
            long[] weights = new long[sums.length];
            long base = 0;
            for (int i = 0; i < sums.length; i++) {
                weights[i] = couponShop == 0 || couponShop == details.get(i).getLongValue("shopId") ? sums[i] : 0;
                base += weights[i];
            }
            if (base == 0 || base < cents(coupon.getDoubleValue("limitMoney"))) {
                throw new BackendServer.Failure("未达到优惠券使用条件");
            }
            cuts = split(Math.min(base, cents(coupon.getDoubleValue("cutMoney"))), weights);
        }
        long couponCut = 0;
        for (long c : cuts) {
            couponCut += c;
        }
        // Points: 100 to a yuan, up to what the goods still cost after the coupon.
        int creditsUse = (int) Math.min(user.getLongValue("credits"), sum - couponCut);
        boolean useCredits = "1".equals(q.get("isCredits")) && creditsUse > 0;
        long[] credits = new long[sums.length];
        if (useCredits) {
            long[] left = new long[sums.length];
            for (int i = 0; i < sums.length; i++) {
                left[i] = sums[i] - cuts[i];
            }
            credits = split(creditsUse, left);
        }
        long totalFreight = 0;
        long totalPay = 0;
        for (int i = 0; i < sums.length; i++) {
            JSONObject d = details.get(i);
            long freight = d.getLongValue("freightCents");
            d.remove("sumCents");
            d.remove("freightCents");
            d.put("freight", yuan(freight));
            d.put("cut", yuan(cuts[i] + credits[i]));
            d.put("pay", yuan(sums[i] + freight - cuts[i] - credits[i]));
            if (forSubmit) {
                d.put("sum", yuan(sums[i]));
                d.put("couponMoney", yuan(cuts[i]));
                d.put("creditsMoney", yuan(credits[i]));
                d.put("credits", credits[i]);
            }
            totalFreight += freight;
            totalPay += sums[i] + freight - cuts[i] - credits[i];
        }
        JSONObject bean = new JSONObject(true);
        bean.put("totalFreight", yuan(totalFreight));
        bean.put("totalCut", yuan(sum + totalFreight - totalPay));
        bean.put("totalPay", yuan(totalPay));
        bean.put("creditsUse", creditsUse);
        bean.put("creditsConvert", yuan(creditsUse));
        bean.put("totalStatus", 1);
        bean.put("unionCode", "U" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        bean.put("details", details);
        if (forSubmit) {
            bean.put("coupon", coupon);
            bean.put("useCredits", useCredits ? creditsUse : 0);
        }
        return bean;
    }

    /**
     * GOOD_ORDER_SUBMIT: one unpaid order per shop, sharing unionCode; the coupon is used, the
     * points and the stock are taken, and the user's cart lines of these specs leave the cart.
     * Replies {id, code, payMoney}: the first order and the code that pays them all.
     */
    private static JSONObject submit(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject bean = quote(state, q, user, true);
        JSONObject address = address(state, Map.of("id", BackendServer.required(q, "addressId", "请选择收货地址")), user);
        String unionCode = q.get("unionCode");
        if (unionCode == null || unionCode.trim().isEmpty()) {
            unionCode = bean.getString("unionCode");
        }
        for (JSONObject o : state.table("orders")) {
            if (unionCode.equals(o.getString("unionCode"))) {
                throw new BackendServer.Failure("订单已提交，请勿重复提交");
            }
        }
        JSONObject invoice = new JSONObject(true);
        for (String key : new String[]{"isInvoice", "invoice", "companyName", "taxId", "invoiceType", "email", "invoiceContent"}) {
            if (q.containsKey(key)) {
                invoice.put(key, q.get(key));
            }
        }
        JSONObject coupon = bean.getJSONObject("coupon");
        Set<Long> specs = new HashSet<>();
        List<JSONObject> made = new ArrayList<>();
        long lineId = 0;
        for (JSONObject o : state.table("orders")) {
            for (Object g : o.getJSONArray("orderGoods")) {
                lineId = Math.max(lineId, ((JSONObject) g).getLongValue("id"));
            }
        }
        for (Object item : bean.getJSONArray("details")) {
            JSONObject d = (JSONObject) item;
            JSONObject o = new JSONObject(true);
            long orderId = state.nextId("orders");
            o.put("id", orderId);
            o.put("code", "D" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId);
            o.put("userId", id(user));
            o.put("type", q.getOrDefault("type", "1"));
            o.put("status", 1);
            JSONObject shopRow = state.row("shops", d.getLongValue("shopId"));
            JSONObject shop = new JSONObject(true);
            shop.put("id", d.getLongValue("shopId"));
            shop.put("name", d.getString("shopName"));
            shop.put("logo", shopRow == null ? "" : shopRow.getString("logo"));
            shop.put("easemobId", shopRow == null ? "" : shopRow.getString("easemobId"));
            o.put("shopId", d.getLongValue("shopId"));
            o.put("shopName", d.getString("shopName"));
            o.put("shop", shop);
            JSONArray lines = new JSONArray();
            int totalNum = 0;
            for (Object x : d.getJSONArray("goods")) {
                JSONObject g = (JSONObject) x;
                JSONObject line = new JSONObject(true);
                line.put("id", ++lineId);
                line.put("goodId", g.getLongValue("goodId"));
                line.put("standardId", g.getLongValue("standardDetailId"));
                line.put("name", g.getString("title"));
                line.put("imgUrl", g.getString("icon"));
                line.put("propertyNames", g.getString("propertyName"));
                line.put("price", g.getDoubleValue("price"));
                line.put("num", String.valueOf(g.getIntValue("num")));
                line.put("isLimit", 0);
                line.put("isReturn", "0");
                line.put("status", 0);
                line.put("returnOrderId", 0);
                line.put("logisticsCode", "");
                line.put("logisticsCompany", "");
                lines.add(line);
                totalNum += g.getIntValue("num");
                specs.add(g.getLongValue("standardDetailId"));
                JSONObject spec = state.row(SPECS, g.getLongValue("standardDetailId"));
                spec.put("store", spec.getIntValue("store") - g.getIntValue("num"));
                JSONObject good = state.row("goods", g.getLongValue("goodId"));
                good.put("sold", good.getIntValue("sold") + g.getIntValue("num"));
            }
            o.put("orderGoods", lines);
            o.put("totalNum", String.valueOf(totalNum));
            o.put("sum", d.getDoubleValue("sum"));
            o.put("freight", d.getDoubleValue("freight"));
            o.put("couponMoney", d.getDoubleValue("couponMoney"));
            o.put("creditsMoney", d.getDoubleValue("creditsMoney"));
            o.put("payMoney", d.getDoubleValue("pay"));
            o.put("unionCode", unionCode);
            o.put("couponId", coupon == null ? 0 : coupon.getLongValue("id"));
            o.put("credits", d.getLongValue("credits"));
            o.put("payType", 0);
            o.put("logisticsCode", "");
            o.put("logisticsCompany", "");
            o.put("orderAddressInfo", address.clone());
            o.put("invoice", invoice);
            o.put("createTime", State.now());
            for (String key : new String[]{"payTime", "cancelTime", "shipTime", "receiptTime", "commentTime"}) {
                o.put(key, "");
            }
            state.table("orders").add(o);
            made.add(o);
        }
        if (coupon != null) {
            coupon.put("status", 2);
        }
        user.put("credits", user.getLongValue("credits") - bean.getLongValue("useCredits"));
        state.table(CART).removeIf(line ->
                line.getLongValue("userId") == id(user) && specs.contains(line.getLongValue("standardDetailId")));
        for (JSONObject o : made) {
            state.orderChanged(o);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("id", made.get(0).getLongValue("id"));
        reply.put("code", made.size() == 1 ? made.get(0).getString("code") : unionCode);
        reply.put("payMoney", bean.getDoubleValue("totalPay"));
        return BackendServer.success("下单成功", reply);
    }

    // ---- payment ----

    /**
     * What this code pays: a registered payable, else the unpaid goods orders whose code or
     * unionCode it is; null when there is nothing left to pay.
     */
    private static State.Payable payable(State state, String code, int payType) {
        State.Payable registered = state.payables.get(code);
        if (registered != null) {
            return registered;
        }
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject o : state.table("orders")) {
            if ((code.equals(o.getString("code")) || code.equals(o.getString("unionCode"))) && o.getIntValue("status") == 1) {
                orders.add(o);
            }
        }
        if (orders.isEmpty()) {
            return null;
        }
        return new State.Payable() {
            @Override
            public double amount() {
                long total = 0;
                for (JSONObject o : orders) {
                    total += cents(o.getDoubleValue("payMoney"));
                }
                return yuan(total);
            }

            @Override
            public void paid(JSONObject user) {
                for (JSONObject o : orders) {
                    o.put("status", 2);
                    o.put("payType", payType);
                    o.put("payTime", State.now());
                    state.orderChanged(o);
                }
            }
        };
    }

    private static State.Payable payable(State state, Map<String, String> q, int payType) {
        State.Payable payable = payable(state, BackendServer.required(q, "code", "订单号不能为空"), payType);
        if (payable == null) {
            throw new BackendServer.Failure("订单不存在或已支付");
        }
        return payable;
    }

    /** BALANCEPAY: type 1 cash, 2 bonus, 3 consumer-voucher balance; payPwd is the user's pay password. */
    private static JSONObject balancePay(State state, Map<String, String> q, JSONObject user) throws Exception {
        int type = BackendServer.intParam(q, "type", 0);
        if (type < 1 || type > 3) {
            throw new BackendServer.Failure("请选择支付方式");
        }
        String payPwd = BackendServer.required(q, "payPwd", "请输入支付密码");
        if (user.getString("payPwd").isEmpty()) {
            throw new BackendServer.Failure("请先设置支付密码");
        }
        if (!user.getString("payPwd").equals(payPwd)) {
            throw new BackendServer.Failure("支付密码错误");
        }
        String code = q.get("code");
        State.Payable payable = payable(state, q, type);
        String wallet = new String[]{"cashMoney", "bonusMoney", "consumerCouponMoney"}[type - 1];
        BigDecimal amount = BigDecimal.valueOf(payable.amount()).setScale(2, RoundingMode.HALF_UP);
        if (user.getBigDecimal(wallet).compareTo(amount) < 0) {
            throw new BackendServer.Failure("余额不足");
        }
        // Movement types 8, 9, 10: paid from the cash, bonus or voucher balance.
        FinanceApi.move(state, user, type, 4, 7 + type, amount.negate(), "订单支付");
        state.payables.remove(code);
        payable.paid(user);
        return BackendServer.success("支付成功", null);
    }

    private static String hex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "x", new BigInteger(1, bytes));
    }

    /**
     * WECHATPAY: the parameters of the WeChat SDK's PayReq for this code's amount, signed as
     * WeChat's app pay signs them (MD5 of the sorted pairs and the key). Nothing is paid here.
     */
    private static JSONObject weChatPay(State state, Map<String, String> q) throws Exception {
        State.Payable payable = payable(state, q, 4);
        Map<String, String> req = new TreeMap<>();
        req.put("appid", WECHAT_APP_ID);
        req.put("partnerid", WECHAT_MCH_ID);
        // WeChat's app pay gets prepayid from WeChat's unified order API. Here it is made up
        // locally from the day and time plus the first 20 hex digits of an MD5 of the code, the
        // amount and System.nanoTime(), so WeChat has no record of it.
        req.put("prepayid", "wx" + new SimpleDateFormat("ddHHmmss").format(new Date())
                + hex(MessageDigest.getInstance("MD5").digest((q.get("code") + payable.amount() + System.nanoTime())
                .getBytes(StandardCharsets.UTF_8))).substring(0, 20));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=").append(WECHAT_API_KEY);
        req.put("sign", hex(MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        // The sign computed above covers "package". WeChat's PayReq is signed over appid,
        // noncestr, package, partnerid, prepayid and timestamp, so the client has to set
        // packageValue to "Sign=WXPay" itself for the sign it sends to match.
        req.remove("package");
        return BackendServer.success("操作成功", req);
    }

    /**
     * ALIPAYSIGN: type 1/2/3 (goods order, recharge or VIP, meeting) gives {orderInfo} for the
     * Alipay SDK's payV2; type 4 gives {authInfo} for binding an Alipay account. Both are signed
     * RSA2 with a key the stand-in makes. Nothing is paid here.
     */
    private static JSONObject aliSign(State state, Map<String, String> q, JSONObject user) throws Exception {
        Map<String, String> args = new TreeMap<>();
        args.put("app_id", ALIPAY_APP_ID);
        args.put("sign_type", "RSA2");
        JSONObject reply = new JSONObject(true);
        if ("4".equals(q.get("type"))) {
            args.put("apiname", "com.alipay.account.auth");
            args.put("method", "alipay.open.auth.sdk.code.get");
            args.put("auth_type", "AUTHACCOUNT");
            args.put("biz_type", "openservice");
            args.put("product_id", "APP_FAST_LOGIN");
            args.put("scope", "kuaijie");
            args.put("target_id", String.valueOf(id(user)) + System.currentTimeMillis());
            reply.put("authInfo", signed(args));
        } else {
            State.Payable payable = payable(state, q, 5);
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", q.get("code"));
            biz.put("total_amount", String.format("%.2f", payable.amount()));
            biz.put("subject", "订单" + q.get("code"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            args.put("biz_content", biz.toJSONString());
            args.put("charset", "utf-8");
            args.put("method", "alipay.trade.app.pay");
            args.put("timestamp", State.now());
            args.put("version", "1.0");
            reply.put("orderInfo", signed(args));
        }
        return BackendServer.success("操作成功", reply);
    }

    /** The sorted pairs, URL-encoded, with their SHA256withRSA signature as "sign". */
    private static synchronized String signed(Map<String, String> args) throws Exception {
        if (alipayKey == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            alipayKey = generator.generateKeyPair();
        }
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : args.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(encoded.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(alipayKey.getPrivate());
        signature.update(plain.toString().getBytes(StandardCharsets.UTF_8));
        return encoded + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signature.sign()), "UTF-8");
    }
}
