// Stand-in for the app's backend, which can't be had here: the endpoints of VIP, coupons, red packets, meetings, favourites lists, fans, footprints, tasks and titles.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.BackendServer.intParam;
import static backend.BackendServer.required;
import static backend.BackendServer.success;
import static backend.BackendServer.successPage;

/**
 * Tables: meetCategories {id, name}; meets (HYXQBean fields, plus categoryId and limitNum, the
 * places on offer; number is the count enrolled and paid); meetOrders (HYDDLBBean fields, plus
 * userId and meetId; status 1 to pay, 2 enrolled, 3 ended (read as such once the meeting's endTime
 * has passed), 4 cancelled). Reads collects and footprints ({userId, type, itemId, createTime}; type
 * 1 goods, 2 shop, 3 special-offer goods, 4 meeting) and users' inviteId (who invited them).
 */
final class MemberApi {
    private static final String APP = "/fansFactory/app/";

    private final State state;

    private MemberApi(State state) {
        this.state = state;
    }

    static void register(BackendServer server, State state) {
        MemberApi api = new MemberApi(state);
        server.route(APP + "meetCategory/list/json", false, (q, user) -> success("操作成功", state.table("meetCategories")));
        server.route(APP + "meet/list/json", false, api::meetList);
        server.route(APP + "meet/look/json", false, api::meetLook);
        server.route(APP + "meetOrder/preSubmit/json", true, (q, user) -> api.checkEnrol(q));
        server.route(APP + "meetOrder/submit/json", true, api::meetSubmit);
        server.route(APP + "meetOrder/list/json", true, api::meetOrders);
        server.route(APP + "meetOrder/look/json", true, api::meetOrderLook);
        server.route(APP + "meetOrder/operationOrder/json", true, api::meetCancel);
        server.route(APP + "focus/myFocus/json", true, api::focusList);
        server.route(APP + "userInfo/fansList/json", true, api::fansList);
        server.route(APP + "footprint/list/json", true, api::footprints);
        server.route(APP + "userInfo/myTask/json", true, api::myTask);
        server.route(APP + "attainApply/apply/json", true, api::attainApply);
        server.route(APP + "redPacket/list/json", true, api::redPackets);
        server.route(APP + "redPacket/drawPacket/json", true, api::drawPackets);
        server.route(APP + "svip/list/json", false, api::svips);
        server.route(APP + "sviporder/update/json", true, api::svipOrder);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private JSONObject rowOf(String table, Map<String, String> q, String key, String message) {
        JSONObject row = state.row(table, intParam(q, key, 0));
        if (row == null) {
            throw new BackendServer.Failure(message);
        }
        return row;
    }

    private boolean collected(JSONObject user, int type, long itemId) {
        for (JSONObject c : state.table("collects")) {
            if (user != null && c.getLongValue("userId") == user.getLongValue("userId")
                    && c.getIntValue("type") == type && c.getLongValue("itemId") == itemId) {
                return true;
            }
        }
        return false;
    }

    /** A footprint of the user on this item, replacing the older one. */
    private void addFootprint(JSONObject user, int type, long itemId) {
        state.table("footprints").removeIf(f -> f.getLongValue("userId") == user.getLongValue("userId")
                && f.getIntValue("type") == type && f.getLongValue("itemId") == itemId);
        JSONObject f = new JSONObject(true);
        f.put("id", state.nextId("footprints"));
        f.put("userId", user.getLongValue("userId"));
        f.put("type", type);
        f.put("itemId", itemId);
        f.put("createTime", State.now());
        state.table("footprints").add(f);
    }

    // ---- meetings ----

    /** HY_LIST: categoryId and/or title (search), paged. */
    private JSONObject meetList(Map<String, String> q, JSONObject user) throws Exception {
        String categoryId = q.get("categoryId");
        String title = q.get("title");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : state.table("meets")) {
            if ((categoryId == null || categoryId.equals(m.getString("categoryId")))
                    && (title == null || m.getString("title").contains(title.trim()))) {
                rows.add(m);
            }
        }
        return successPage("操作成功", rows, q);
    }

    /** HY_XQ: id; isCollect for the logged-in user, who also leaves a footprint (type 4). */
    private JSONObject meetLook(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject meet = (JSONObject) rowOf("meets", q, "id", "会议不存在").clone();
        meet.put("isCollect", collected(user, 4, meet.getLongValue("id")) ? "1" : "0");
        if (user != null) {
            addFootprint(user, 4, meet.getLongValue("id"));
        }
        return success("操作成功", meet);
    }

    /** HY_YJS: meetId, enrollNum (1 up to the places left); replies the count and what it costs. */
    private JSONObject checkEnrol(Map<String, String> q) throws Exception {
        JSONObject meet = rowOf("meets", q, "meetId", "会议不存在");
        int num = intParam(q, "enrollNum", 0);
        if (num < 1) {
            throw new BackendServer.Failure("报名人数至少1人");
        }
        if (num > meet.getIntValue("limitNum") - meet.getIntValue("number")) {
            throw new BackendServer.Failure("报名名额不足");
        }
        if (meet.getString("endTime").compareTo(State.now()) < 0) {
            throw new BackendServer.Failure("会议已结束");
        }
        JSONObject r = new JSONObject(true);
        r.put("enrollNum", num);
        r.put("payMoney", money(meet.getDoubleValue("price") * num));
        return success("操作成功", r);
    }

    /** HY_XD: meetId, enrollNum; an order to pay (code registered with the pay endpoints). */
    private JSONObject meetSubmit(Map<String, String> q, JSONObject user) throws Exception {
        checkEnrol(q);
        JSONObject meet = rowOf("meets", q, "meetId", "会议不存在");
        int num = intParam(q, "enrollNum", 0);
        JSONObject o = new JSONObject(true);
        long id = state.nextId("meetOrders");
        o.put("id", id);
        o.put("userId", user.getLongValue("userId"));
        o.put("meetId", meet.getLongValue("id"));
        o.put("code", "HY" + System.currentTimeMillis() + id);
        o.put("title", meet.getString("title"));
        o.put("icon", meet.getString("icon"));
        o.put("enrollNum", num);
        o.put("enrollMoney", money(meet.getDoubleValue("price") * num));
        o.put("payMoney", o.getString("enrollMoney"));
        o.put("status", "1");
        o.put("createTime", State.now());
        o.put("payTime", "");
        o.put("cancelTime", "");
        state.table("meetOrders").add(o);
        state.payables.put(o.getString("code"), new State.Payable() {
            public double amount() {
                return o.getDoubleValue("payMoney");
            }

            public void paid(JSONObject payer) {
                o.put("status", "2");
                o.put("payTime", State.now());
                meet.put("number", meet.getIntValue("number") + num);
                state.payables.remove(o.getString("code"));
            }
        });
        JSONObject r = new JSONObject(true);
        r.put("id", id);
        r.put("payMoney", o.getString("payMoney"));
        r.put("code", o.getString("code"));
        return success("下单成功", r);
    }

    /** The order as the user sees it now: a paid one is ended once its meeting has ended. */
    private JSONObject orderView(JSONObject o) {
        JSONObject v = (JSONObject) o.clone();
        JSONObject meet = state.row("meets", o.getLongValue("meetId"));
        if ("2".equals(o.getString("status")) && meet.getString("endTime").compareTo(State.now()) < 0) {
            v.put("status", "3");
        }
        v.put("meet", meet);
        return v;
    }

    private JSONObject ownOrder(Map<String, String> q, JSONObject user) {
        JSONObject o = rowOf("meetOrders", q, "id", "订单不存在");
        if (o.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("订单不存在");
        }
        return o;
    }

    /** HY_DD_LIST: the user's meeting orders, newest first; status 1, 2 or 3 filters, none is all. */
    private JSONObject meetOrders(Map<String, String> q, JSONObject user) throws Exception {
        String status = q.get("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : state.table("meetOrders")) {
            JSONObject v = orderView(o);
            if (o.getLongValue("userId") == user.getLongValue("userId")
                    && (status == null || status.isEmpty() || status.equals(v.getString("status")))) {
                v.remove("meet");
                rows.add(0, v);
            }
        }
        return successPage("操作成功", rows, q);
    }

    /** HY_DDQX: id; the order with its meeting. */
    private JSONObject meetOrderLook(Map<String, String> q, JSONObject user) throws Exception {
        return success("操作成功", orderView(ownOrder(q, user)));
    }

    /** HY_CANCEL: id, type "1" cancels an order not paid yet. */
    private JSONObject meetCancel(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject o = ownOrder(q, user);
        if (!"1".equals(required(q, "type", "操作类型错误"))) {
            throw new BackendServer.Failure("操作类型错误");
        }
        if (!"1".equals(o.getString("status"))) {
            throw new BackendServer.Failure("该订单不能取消");
        }
        o.put("status", "4");
        o.put("cancelTime", State.now());
        state.payables.remove(o.getString("code"));
        return success("取消成功", null);
    }

    // ---- favourites, fans, footprints ----

    /** The goods, shop or meeting a collect or footprint names, or null once it is gone. */
    private JSONObject item(int type, long itemId) {
        return state.row(type == 2 ? "shops" : type == 4 ? "meets" : "goods", itemId);
    }

    /** FOCUSL_LIST: type 1 to 4; the user's favourites of that type, newest first, paged. */
    private JSONObject focusList(Map<String, String> q, JSONObject user) throws Exception {
        int type = intParam(q, "type", 0);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : state.table("collects")) {
            JSONObject item = item(type, c.getLongValue("itemId"));
            if (c.getLongValue("userId") == user.getLongValue("userId") && c.getIntValue("type") == type && item != null) {
                rows.add(0, item);
            }
        }
        return successPage("操作成功", rows, q);
    }

    private List<JSONObject> fans(List<JSONObject> of) {
        List<JSONObject> fans = new ArrayList<>();
        for (JSONObject u : state.users()) {
            for (JSONObject inviter : of) {
                if (u.getLongValue("inviteId") == inviter.getLongValue("userId")) {
                    JSONObject fan = new JSONObject(true);
                    fan.put("userId", u.getLongValue("userId"));
                    fan.put("header", u.getString("header"));
                    fan.put("nickName", u.getString("nickName"));
                    fan.put("accountNumber", u.getString("accountNumber"));
                    fans.add(fan);
                }
            }
        }
        return fans;
    }

    /** FANSLIST: type 1 the users the user invited, 2 those they invited; the counts go on the user. */
    private JSONObject fansList(Map<String, String> q, JSONObject user) throws Exception {
        List<JSONObject> direct = fans(Collections.singletonList(user));
        List<JSONObject> shared = fans(direct);
        user.put("fansNum", direct.size());
        user.put("shareFansNum", shared.size());
        return successPage("操作成功", intParam(q, "type", 1) == 2 ? shared : direct, q);
    }

    /** ZJLIST: the goods, shops and meetings the user opened, newest first, each once, paged. */
    private JSONObject footprints(Map<String, String> q, JSONObject user) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        List<JSONObject> all = state.table("footprints");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject f = all.get(i);
            int type = f.getIntValue("type");
            JSONObject item = item(type, f.getLongValue("itemId"));
            if (f.getLongValue("userId") != user.getLongValue("userId") || item == null
                    || seen.contains(type + "/" + f.getLongValue("itemId"))) {
                continue;
            }
            seen.add(type + "/" + f.getLongValue("itemId"));
            JSONObject row = new JSONObject(true);
            row.put("itemId", f.getLongValue("itemId"));
            row.put("type", String.valueOf(type));
            row.put("image", item.getString(type == 2 ? "logo" : "icon"));
            row.put("createTime", f.getString("createTime"));
            rows.add(row);
        }
        return successPage("操作成功", rows, q);
    }

    // ---- tasks and titles ----

    /**
     * MYTASK: this year's tasks: invite 10 people (the users the user invited; a user's invite
     * counts this year unless it names an earlier "createTime") and make one paid goods order.
     */
    private JSONObject myTask(Map<String, String> q, JSONObject user) throws Exception {
        return success("操作成功", tasks(user));
    }

    private JSONObject tasks(JSONObject user) {
        String year = State.now().substring(0, 4);
        int invited = 0;
        for (JSONObject u : state.users()) {
            String since = u.getString("createTime");
            if (u.getLongValue("inviteId") == user.getLongValue("userId") && (since == null || since.startsWith(year))) {
                invited++;
            }
        }
        boolean consumed = false;
        for (JSONObject o : state.table("orders")) {
            String paid = o.getString("payTime");
            consumed |= o.getLongValue("userId") == user.getLongValue("userId") && paid != null && paid.startsWith(year);
        }
        JSONObject r = new JSONObject(true);
        r.put("inviteNumberYear", String.valueOf(Math.min(invited, 10)));
        r.put("isFinishYearInvite", invited >= 10 ? "1" : "0");
        r.put("isFinishYearConsume", consumed ? "1" : "0");
        grantTaskPackets(user, year, "invite", invited >= 10);
        grantTaskPackets(user, year, "consume", consumed);
        return r;
    }

    /**
     * ATTAINAPPLY: type 1 community centre, 2 operations centre, 3 branch; images (";"-joined
     * licence photos), phone. Kept in table attainApplies {id, userId, type, images, phone, status 0
     * waiting, createTime}; a title the user holds, or one already waiting, is refused.
     */
    private JSONObject attainApply(Map<String, String> q, JSONObject user) throws Exception {
        String type = required(q, "type", "请选择要申请的奖衔");
        String flag = type.equals("1") ? "isCommunity" : type.equals("2") ? "isRun" : type.equals("3") ? "isBranchCompany" : null;
        if (flag == null) {
            throw new BackendServer.Failure("请选择要申请的奖衔");
        }
        String images = required(q, "images", "请上传营业执照");
        String phone = BackendServer.phone(q);
        if (user.getIntValue(flag) == 1) {
            throw new BackendServer.Failure("您已拥有该奖衔");
        }
        for (JSONObject a : state.table("attainApplies")) {
            if (a.getLongValue("userId") == user.getLongValue("userId") && a.getString("type").equals(type)
                    && a.getIntValue("status") == 0) {
                throw new BackendServer.Failure("您已提交过申请，请等待审核");
            }
        }
        JSONObject a = new JSONObject(true);
        a.put("id", state.nextId("attainApplies"));
        a.put("userId", user.getLongValue("userId"));
        a.put("type", type);
        a.put("images", images);
        a.put("phone", phone);
        a.put("status", 0);
        a.put("createTime", State.now());
        state.table("attainApplies").add(a);
        return success("提交成功", null);
    }

    // ---- red packets ----

    /** A finished yearly task gives its red packet (table redPacketTasks {task, descr, money}) once a year. */
    private void grantTaskPackets(JSONObject user, String year, String task, boolean done) {
        for (JSONObject p : state.table("redPackets")) {
            if (p.getLongValue("userId") == user.getLongValue("userId") && (task + year).equals(p.getString("task"))) {
                return;
            }
        }
        for (JSONObject t : state.table("redPacketTasks")) {
            if (done && t.getString("task").equals(task)) {
                JSONObject p = new JSONObject(true);
                p.put("id", state.nextId("redPackets"));
                p.put("userId", user.getLongValue("userId"));
                p.put("task", task + year);
                p.put("money", t.getString("money"));
                p.put("descr", t.getString("descr"));
                p.put("status", "3");
                p.put("createTime", State.now());
                state.table("redPackets").add(p);
            }
        }
    }

    /**
     * REDPACKET_LIST: the user's red packets, newest first; status "3" not drawn yet, "4" drawn, ""
     * all; time "yyyy-MM" the month they were given. Packets of finished tasks are given first.
     */
    private JSONObject redPackets(Map<String, String> q, JSONObject user) throws Exception {
        tasks(user);
        String status = q.get("status");
        String time = q.get("time");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : state.table("redPackets")) {
            if (p.getLongValue("userId") == user.getLongValue("userId")
                    && (status == null || status.isEmpty() || status.equals(p.getString("status")))
                    && (time == null || p.getString("createTime").startsWith(time))) {
                rows.add(0, p);
            }
        }
        return successPage("操作成功", rows, q);
    }

    /** RECHARGE_GET: packetId draws that packet, none draws them all; the money goes to the cash balance (a movement of type 1, as the app names drawing "recharge"). */
    private JSONObject drawPackets(Map<String, String> q, JSONObject user) throws Exception {
        String packetId = q.get("packetId");
        int drawn = 0;
        for (JSONObject p : state.table("redPackets")) {
            if (p.getLongValue("userId") == user.getLongValue("userId") && "3".equals(p.getString("status"))
                    && (packetId == null || packetId.equals(p.getString("id")))) {
                p.put("status", "4");
                FinanceApi.move(state, user, 1, 4, 1, p.getBigDecimal("money"), "红包：" + p.getString("descr"));
                drawn++;
            }
        }
        if (drawn == 0) {
            throw new BackendServer.Failure(packetId == null ? "暂无可领取的红包" : "该红包已领取");
        }
        return success("领取成功", null);
    }

    // ---- VIP ----

    /** SVIP_LIST: appType; the VIP plans of that app (table svips, SvipBean fields plus appType). */
    private JSONObject svips(Map<String, String> q, JSONObject user) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject v : state.table("svips")) {
            if (q.get("appType") == null || q.get("appType").equals(v.getString("appType"))) {
                rows.add(v);
            }
        }
        return success("操作成功", rows);
    }

    /**
     * SVIP_MAKE_ORDER: svipId; an order (table svipOrders {id, userId, svipId, code, payMoney,
     * status 1 to pay / 2 paid, createTime, payTime}) whose code the pay endpoints take. Paying it
     * makes the user a VIP (role 2, vipRole at least 2) until svipEndTime, which a renewal extends
     * by the plan's days.
     */
    private JSONObject svipOrder(Map<String, String> q, JSONObject user) throws Exception {
        JSONObject plan = rowOf("svips", q, "svipId", "会员套餐不存在");
        JSONObject o = new JSONObject(true);
        o.put("id", state.nextId("svipOrders"));
        o.put("userId", user.getLongValue("userId"));
        o.put("svipId", plan.getLongValue("id"));
        o.put("code", "VIP" + System.currentTimeMillis() + o.getLongValue("id"));
        o.put("payMoney", plan.getDoubleValue("price"));
        o.put("status", 1);
        o.put("createTime", State.now());
        o.put("payTime", "");
        state.table("svipOrders").add(o);
        state.payables.put(o.getString("code"), new State.Payable() {
            public double amount() {
                return o.getDoubleValue("payMoney");
            }

            public void paid(JSONObject payer) {
                o.put("status", 2);
                o.put("payTime", State.now());
                String end = user.getString("svipEndTime");
                Calendar from = Calendar.getInstance();
                try {
                    if (end != null && end.compareTo(State.now()) > 0) {
                        from.setTime(new SimpleDateFormat(State.TIME).parse(end));
                    }
                } catch (ParseException e) {
                    // an unreadable end counts from now
                }
                from.add(Calendar.DAY_OF_MONTH, plan.getIntValue("days"));
                user.put("svipEndTime", new SimpleDateFormat(State.TIME).format(from.getTime()));
                user.put("role", 2);
                user.put("vipRole", Math.max(user.getIntValue("vipRole"), 2));
                state.payables.remove(o.getString("code"));
            }
        });
        return success("下单成功", o);
    }
}
