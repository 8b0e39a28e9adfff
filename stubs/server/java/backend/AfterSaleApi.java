// Stand-in for the app's backend, which can't be had here: the endpoints of orders, after-sales, logistics and reviews.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A user's goods orders (#11's table "orders") as they move on: cancel, delete, remind, receipt and review;
 * after-sale requests (table "orderReturns", ReturnDetailBean shape) with their reasons ("returnReasons"), the
 * courier companies ("movingCompanies") and the tracking events of the server's waybills ("orderMovings").
 * Reviews go into #10's table "comments".
 */
final class AfterSaleApi {
    private static final String APP = "/fansFactory/app/";
    /** Minutes an unpaid order waits for payment before it is closed. */
    private static final int PAY_MINUTES = 30;

    private final State state;

    private AfterSaleApi(State state) {
        this.state = state;
    }

    static void register(BackendServer server, State state) {
        AfterSaleApi api = new AfterSaleApi(state);
        // This area's seed orders sit under their own name in data.json (#11 seeds "orders").
        state.table("orders").addAll(state.table("afterSaleOrders"));
        state.table("afterSaleOrders").clear();
        // Seed orders waiting for payment were made as the server started.
        for (JSONObject order : state.table("orders")) {
            if (order.getIntValue("status") == 1 && empty(order.getString("createTime"))) {
                order.put("createTime", State.now());
            }
        }
        server.route(APP + "order/list/json", true, api::orderList);
        server.route(APP + "order/look/json", true, api::orderLook);
        server.route(APP + "order/operationOrder/json", true, api::operate);
        server.route(APP + "order/receiptOrder/json", true, api::receipt);
        server.route(APP + "goodComment/submitComments/json", true, api::comment);
        server.route(APP + "ordermoving/list/json", true, api::moving);
        server.route(APP + "logisticsCompany/list/json", false, api::companies);
        server.route(APP + "returnReason/list/json", false, api::reasons);
        server.route(APP + "orderReturn/update/json", true, api::applyReturn);
        server.route(APP + "orderReturn/list/json", true, api::returnList);
        server.route(APP + "orderReturn/look/json", true, api::returnLook);
        server.route(APP + "orderReturn/orderreturnOper/json", true, api::returnOperate);
    }

    // ---- orders ----

    /** ORDER_LIST_GOOD: the user's orders, newest first; type "1"/"2" and status 1-4 filter when sent. */
    private JSONObject orderList(Map<String, String> q, JSONObject user) throws Exception {
        String type = q.get("type");
        int status = BackendServer.intParam(q, "status", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : mine("orders", user)) {
            expire(order);
            if ((empty(type) || type.equals(order.getString("type"))) && (status == 0 || order.getIntValue("status") == status)) {
                rows.add(order);
            }
        }
        return BackendServer.successPage("操作成功", rows, q);
    }

    /** ORDER_DETAIL_GOOD: id; the order with the server time for the payment countdown. */
    private JSONObject orderLook(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject order = order(q, user);
        JSONObject reply = (JSONObject) order.clone();
        reply.put("sysTime", State.now());
        return BackendServer.success("操作成功", reply);
    }

    /** ORDER_OPERATE: id, type 1 cancel (unpaid), 2 delete (finished), 3 remind the seller (paid, not shipped). */
    private JSONObject operate(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject order = order(q, user);
        int status = order.getIntValue("status");
        switch (BackendServer.intParam(q, "type", 0)) {
            case 1:
                if (status != 1) {
                    throw new BackendServer.Failure("该订单不能取消");
                }
                setStatus(order, 6, "cancelTime");
                return BackendServer.success("订单已取消", null);
            case 2:
                if (status < 5) {
                    throw new BackendServer.Failure("该订单不能删除");
                }
                state.table("orders").remove(order);
                return BackendServer.success("订单已删除", null);
            case 3:
                if (status != 2) {
                    throw new BackendServer.Failure("该订单不需要提醒发货");
                }
                order.put("remindTime", State.now());
                return BackendServer.success("提醒发货成功", null);
            default:
                throw new BackendServer.Failure("操作类型错误");
        }
    }

    /** ORDER_RECEIPTORDER: id; a shipped order is received and waits for its review. */
    private JSONObject receipt(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject order = order(q, user);
        if (order.getIntValue("status") != 3) {
            throw new BackendServer.Failure("该订单不能确认收货");
        }
        setStatus(order, 4, "receiptTime");
        return BackendServer.success("已确认收货", null);
    }

    /**
     * ORDER_COMMENT: goodComment = {userId, orderId, goodComments: [{itemId (goodId), descrStar, sellerStar,
     * logisticsStar (1-5), type, content, images (";"-joined)}]}. Each review becomes a row of "comments" and the
     * order is done.
     */
    private JSONObject comment(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject form;
        try {
            form = JSON.parseObject(BackendServer.required(q, "goodComment", "请填写评价"));
        } catch (RuntimeException e) {
            throw new BackendServer.Failure("评价格式错误");
        }
        JSONObject order = state.row("orders", form.getLongValue("orderId"));
        if (order == null || order.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("订单不存在");
        }
        if (order.getIntValue("status") != 4) {
            throw new BackendServer.Failure("该订单不能评价");
        }
        JSONArray reviews = form.getJSONArray("goodComments");
        if (reviews == null || reviews.isEmpty()) {
            throw new BackendServer.Failure("请填写评价");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < reviews.size(); i++) {
            JSONObject review = reviews.getJSONObject(i);
            long goodId = review.getLongValue("itemId");
            JSONObject line = line(order, "goodId", goodId);
            if (line == null) {
                throw new BackendServer.Failure("订单中没有该商品");
            }
            JSONObject row = new JSONObject(true);
            row.put("itemId", goodId);
            row.put("shopId", order.getLongValue("shopId"));
            row.put("standardId", line.getLongValue("standardId"));
            row.put("userId", user.getLongValue("userId"));
            row.put("orderId", order.getLongValue("id"));
            row.put("type", order.getString("type"));
            row.put("userName", user.getString("nickName"));
            row.put("userHeader", user.getString("header"));
            row.put("createTime", State.now());
            row.put("content", review.getString("content") == null ? "" : review.getString("content"));
            row.put("images", review.getString("images") == null ? "" : review.getString("images"));
            for (String star : new String[]{"descrStar", "sellerStar", "logisticsStar"}) {
                int value = review.getIntValue(star);
                if (value < 1 || value > 5) {
                    throw new BackendServer.Failure("请为商品打分");
                }
                row.put(star, value);
            }
            rows.add(row);
        }
        for (JSONObject row : rows) {
            row.put("id", state.nextId("comments"));
            state.table("comments").add(row);
        }
        setStatus(order, 5, "commentTime");
        return BackendServer.success("评价成功", null);
    }

    // ---- logistics ----

    /** GET_ORDER_MOVING: code (waybill number); its tracking events, latest first. */
    private JSONObject moving(Map<String, String> q, JSONObject user) throws Exception {
        String code = BackendServer.required(q, "code", "运单号不能为空").trim();
        List<JSONObject> events = new ArrayList<>();
        for (JSONObject event : state.table("orderMovings")) {
            if (code.equals(event.getString("code"))) {
                events.add(event);
            }
        }
        if (events.isEmpty()) {
            throw new BackendServer.Failure("暂无该运单的物流信息");
        }
        events.sort(Comparator.comparing((JSONObject e) -> e.getString("time")).reversed());
        return BackendServer.successPage("操作成功", events, q);
    }

    /** GET_MOVING_COMPANY: code = initial letter (any case); empty for all. */
    private JSONObject companies(Map<String, String> q, JSONObject user) throws Exception {
        String code = q.get("code") == null ? "" : q.get("code").trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject company : state.table("movingCompanies")) {
            if (code.isEmpty() || code.equalsIgnoreCase(company.getString("code"))) {
                rows.add(company);
            }
        }
        return BackendServer.successPage("操作成功", rows, q);
    }

    // ---- after-sales ----

    /** RETURN_REASON_LIST: type 1 refund, 2 return and refund; the reasons for it. */
    private JSONObject reasons(Map<String, String> q, JSONObject user) throws Exception {
        int type = BackendServer.intParam(q, "type", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject reason : state.table("returnReasons")) {
            if (type == 0 || reason.getIntValue("type") == type) {
                rows.add(reason);
            }
        }
        return BackendServer.success("操作成功", rows);
    }

    /**
     * RETURN_APPLY: type 1 refund (paid, not shipped) or 2 return and refund (shipped or received); the whole
     * order (orderId) or one line (orderGoodsId); money up to what those lines cost; returnReason; goodStatus
     * (type 2); optional descr and images. Replies the new record's id.
     */
    private JSONObject applyReturn(Map<String, String> q, JSONObject user) throws Exception {
        int type = BackendServer.intParam(q, "type", 0);
        if (type != 1 && type != 2) {
            throw new BackendServer.Failure("售后类型错误");
        }
        JSONObject order = null;
        List<JSONObject> lines = new ArrayList<>();
        long lineId = longParam(q, "orderGoodsId");
        if (lineId > 0) {
            for (JSONObject o : mine("orders", user)) {
                JSONObject line = line(o, "id", lineId);
                if (line != null) {
                    order = o;
                    lines.add(line);
                }
            }
        } else {
            order = order(q.get("orderId"), user);
            for (Object line : order.getJSONArray("orderGoods")) {
                lines.add((JSONObject) line);
            }
        }
        if (order == null) {
            throw new BackendServer.Failure("订单不存在");
        }
        int status = order.getIntValue("status");
        if (type == 1 ? status != 2 : status != 3 && status != 4) {
            throw new BackendServer.Failure(type == 1 ? "该订单不能申请退款" : "该订单不能申请退货退款");
        }
        lines.removeIf(line -> "1".equals(line.getString("isReturn")));
        if (lines.isEmpty()) {
            throw new BackendServer.Failure("该商品已申请售后");
        }
        String reason = BackendServer.required(q, "returnReason", "请选择退款原因");
        if (type == 2) {
            BackendServer.required(q, "goodStatus", "请选择货物状态");
        }
        double most = lineId > 0 ? 0 : order.getDoubleValue("payMoney");
        int number = 0;
        for (JSONObject line : lines) {
            number += line.getIntValue("num");
            most += lineId > 0 ? line.getDoubleValue("price") * line.getIntValue("num") : 0;
        }
        double money;
        try {
            money = Double.parseDouble(BackendServer.required(q, "money", "请输入退款金额").trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("请输入退款金额");
        }
        if (money <= 0 || money > most + 0.001) {
            throw new BackendServer.Failure("退款金额不正确");
        }
        JSONObject row = new JSONObject(true);
        long id = state.nextId("orderReturns");
        row.put("id", id);
        row.put("code", "T" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        row.put("userId", user.getLongValue("userId"));
        row.put("orderId", order.getLongValue("id"));
        row.put("type", type);
        row.put("status", 1);
        row.put("money", money);
        row.put("totalNum", String.valueOf(number));
        row.put("createTime", State.now());
        row.put("returnReason", reason);
        row.put("goodStatus", q.get("goodStatus") == null ? "" : q.get("goodStatus"));
        row.put("descr", q.get("descr") == null ? "" : q.get("descr"));
        row.put("images", q.get("images") == null ? "" : q.get("images"));
        row.put("refuseReason", "");
        // The goods go back to the shop: its phone and address come from the shop's own row.
        JSONObject shop = state.row("shops", order.getLongValue("shopId"));
        row.put("shop", shop != null ? shop : order.get("shop"));
        row.put("logisticsCompany", "");
        row.put("logisticsCode", "");
        JSONArray goods = new JSONArray();
        for (JSONObject line : lines) {
            line.put("isReturn", "1");
            line.put("returnOrderId", id);
            JSONObject copy = (JSONObject) line.clone();
            copy.put("shopName", order.getString("shopName"));
            goods.add(copy);
        }
        row.put("orderGoodsList", goods);
        state.table("orderReturns").add(row);
        syncLines(row, 1);
        JSONObject reply = new JSONObject();
        reply.put("id", id);
        return BackendServer.success("申请已提交", reply);
    }

    /** RETURN_LIST: the user's after-sale records, newest first. */
    private JSONObject returnList(Map<String, String> q, JSONObject user) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : mine("orderReturns", user)) {
            rows.add(view(row));
        }
        return BackendServer.successPage("操作成功", rows, q);
    }

    /** ORDER_DETAIL_GOOD_RETURN: id. */
    private JSONObject returnLook(Map<String, String> q, JSONObject user) throws Exception {
        return BackendServer.success("操作成功", view(returnRow(q, user)));
    }

    /**
     * RETURN_SHIP_INPUT: id, operationType 1 cancel (before the goods are sent back; the lines may be applied for
     * again), 2 delete (finished records), 3 the return waybill (logisticsCompany, logisticsCode) once the seller
     * agreed to a return.
     */
    private JSONObject returnOperate(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject row = returnRow(q, user);
        int status = row.getIntValue("status");
        switch (BackendServer.intParam(q, "operationType", 0)) {
            case 1:
                if (status != 1 && status != 2) {
                    throw new BackendServer.Failure("该售后不能取消");
                }
                row.put("status", 8);
                syncLines(row, 0);
                return BackendServer.success("售后已取消", null);
            case 2:
                if (status < 4) {
                    throw new BackendServer.Failure("售后处理中，不能删除");
                }
                state.table("orderReturns").remove(row);
                return BackendServer.success("售后记录已删除", null);
            case 3:
                if (status != 2 || row.getIntValue("type") != 2) {
                    throw new BackendServer.Failure("当前不需要填写退货物流");
                }
                String company = BackendServer.required(q, "logisticsCompany", "请填写快递公司").trim();
                String code = BackendServer.required(q, "logisticsCode", "请填写快递单号").trim();
                row.put("status", 3);
                row.put("logisticsCompany", company);
                row.put("logisticsCode", code);
                JSONObject event = new JSONObject(true);
                event.put("id", state.nextId("orderMovings"));
                event.put("code", code);
                event.put("time", State.now());
                event.put("content", "【" + company + "】买家已寄出退货，等待揽收");
                state.table("orderMovings").add(event);
                syncLines(row, 3);
                return BackendServer.success("提交成功", null);
            default:
                throw new BackendServer.Failure("操作类型错误");
        }
    }

    // ---- helpers ----

    /** The record as the app reads it: the goods under both names the screens use. */
    private static JSONObject view(JSONObject row) {
        JSONObject v = (JSONObject) row.clone();
        v.put("orderGoods", row.get("orderGoodsList"));
        return v;
    }

    /** Sets the return status on the record's lines in its order; 0 frees them for a new application. */
    private void syncLines(JSONObject row, int status) {
        JSONObject order = state.row("orders", row.getLongValue("orderId"));
        for (Object o : row.getJSONArray("orderGoodsList")) {
            JSONObject copy = (JSONObject) o;
            copy.put("status", status);
            JSONObject line = order == null ? null : line(order, "id", copy.getLongValue("id"));
            if (line != null) {
                line.put("status", status);
                line.put("isReturn", status == 0 ? "0" : "1");
                line.put("returnOrderId", status == 0 ? 0 : row.getLongValue("id"));
            }
        }
    }

    /** Closes an order whose payment time has run out. */
    private void expire(JSONObject order) {
        if (order.getIntValue("status") == 1 && time(order.getString("createTime")) + PAY_MINUTES * 60000L < System.currentTimeMillis()) {
            setStatus(order, 8, "cancelTime");
        }
    }

    private void setStatus(JSONObject order, int status, String timeField) {
        order.put("status", status);
        order.put(timeField, State.now());
        state.orderChanged(order);
    }

    private List<JSONObject> mine(String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : state.table(table)) {
            if (row.getLongValue("userId") == user.getLongValue("userId")) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("id")).reversed());
        return rows;
    }

    private JSONObject order(Map<String, String> q, JSONObject user) {
        return order(q.get("id"), user);
    }

    /** The user's order with this id, its payment time checked; else a failure. */
    private JSONObject order(String id, JSONObject user) {
        JSONObject order = state.row("orders", parseLong(id));
        if (order == null || order.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("订单不存在");
        }
        expire(order);
        return order;
    }

    private JSONObject returnRow(Map<String, String> q, JSONObject user) {
        JSONObject row = state.row("orderReturns", longParam(q, "id"));
        if (row == null || row.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("售后记录不存在");
        }
        return row;
    }

    private static JSONObject line(JSONObject order, String key, long value) {
        JSONArray goods = order.getJSONArray("orderGoods");
        for (Iterator<Object> it = goods == null ? null : goods.iterator(); it != null && it.hasNext(); ) {
            JSONObject line = (JSONObject) it.next();
            if (line.getLongValue(key) == value) {
                return line;
            }
        }
        return null;
    }

    private static long longParam(Map<String, String> q, String key) {
        return parseLong(q.get(key));
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static long time(String value) {
        try {
            return new SimpleDateFormat(State.TIME).parse(value).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }
}
