// Stand-in for the app's backend, which can't be had here: the endpoints of messages, customer service and chat.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A user's messages (table messages: {id, userId, kind, name, content, url, itemId, isRead 0/1, createTime}) and the
 * platform's announcements (table messageInitiavtives: {id, name, descr, type 1 HTML / 2 URL, content, createTime}),
 * which reach every user as a system message the first time the user's messages are asked for.
 * A message's kind says what it points to; the app's two message screens number those kinds differently.
 */
final class MessageApi {
    static final List<String> KINDS = Arrays.asList("notice", "link", "shopApply", "finance", "award", "meetOrder",
            "order", "afterSale", "goods");
    /** pushType for the messages tab's lists (asked with "type"). */
    private static final int[] TAB_PUSH_TYPES = {1, 2, 3, 6, 7, 8, 9, 12, 0};
    /** pushType for the message centre's lists (asked with "categoryId"). */
    private static final int[] CENTRE_PUSH_TYPES = {3, 2, 0, 0, 0, 0, 5, 10, 4};
    private static final String[] ORDER_STATUS = {"", "已提交，等待付款", "已付款，等待商家发货", "已发货", "已确认收货",
            "已评价，交易完成", "已取消", "已退款", "已关闭"};

    private MessageApi() {
    }

    static void register(BackendServer server, State state) {
        // This area's seed order sits under its own name in data.json (#11 seeds "orders").
        state.table("orders").addAll(state.table("messageOrders"));
        state.table("messageOrders").clear();
        // The tabs screen asks for the counts as it starts, logged in or not: a guest has none.
        server.route("/fansFactory/app/message/messageCount/json", false, (q, user) -> count(state, user));
        server.route("/fansFactory/app/message/list/json", true, (q, user) -> list(state, q, user));
        server.route("/fansFactory/app/message/look/json", true, (q, user) -> {
            mine(state, q, user).put("isRead", 1);
            return BackendServer.success("操作成功", null);
        });
        server.route("/fansFactory/app/message/delete/json", true, (q, user) -> {
            state.table("messages").remove(mine(state, q, user));
            return BackendServer.success("删除成功", null);
        });
        server.route("/fansFactory/app/messageInitiavtive/look/json", false, (q, user) -> {
            JSONObject notice = state.row("messageInitiavtives", BackendServer.intParam(q, "id", 0));
            if (notice == null) {
                throw new BackendServer.Failure("消息不存在");
            }
            JSONObject reply = (JSONObject) notice.clone();
            reply.remove("sentTo");
            return BackendServer.success("操作成功", reply);
        });
        state.orderListeners.add(order -> {
            int status = order.getIntValue("status");
            add(state, order.getLongValue("userId"), "order", "订单消息", "您的订单" + order.getString("code")
                    + (status > 0 && status < ORDER_STATUS.length ? ORDER_STATUS[status] : "状态已更新"), order.getLongValue("id"), "");
        });
    }

    /** Adds an unread message for the user; kind is one of KINDS. */
    static void add(State state, long userId, String kind, String name, String content, long itemId, String url) {
        JSONObject m = new JSONObject(true);
        m.put("id", state.nextId("messages"));
        m.put("userId", userId);
        m.put("kind", kind);
        m.put("name", name);
        m.put("content", content);
        m.put("url", url);
        m.put("itemId", itemId);
        m.put("isRead", 0);
        m.put("createTime", State.now());
        state.table("messages").add(m);
    }

    /** The user's messages, newest first, after the announcements the user has not had yet are delivered. */
    private static List<JSONObject> messagesOf(State state, JSONObject user) {
        long userId = user.getLongValue("userId");
        for (JSONObject notice : state.table("messageInitiavtives")) {
            JSONArray sentTo = notice.getJSONArray("sentTo");
            if (sentTo == null) {
                sentTo = new JSONArray();
                notice.put("sentTo", sentTo);
            }
            if (!sentTo.contains(userId)) {
                sentTo.add(userId);
                boolean link = notice.getIntValue("type") == 2;
                add(state, userId, link ? "link" : "notice", notice.getString("name"), notice.getString("descr"),
                        notice.getLongValue("id"), link ? notice.getString("content") : "");
            }
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : state.table("messages")) {
            if (m.getLongValue("userId") == userId) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> b.getString("createTime").equals(a.getString("createTime"))
                ? Long.compare(b.getLongValue("id"), a.getLongValue("id"))
                : b.getString("createTime").compareTo(a.getString("createTime")));
        return mine;
    }

    /** 1 system messages, 2 order messages. */
    private static int category(JSONObject m) {
        return m.getString("kind").equals("order") || m.getString("kind").equals("afterSale") ? 2 : 1;
    }

    /** MESSAG_COUNT: unread {systemNum, orderNum}. */
    private static JSONObject count(State state, JSONObject user) throws Exception {
        int[] unread = new int[3];
        for (JSONObject m : user == null ? new ArrayList<JSONObject>() : messagesOf(state, user)) {
            if (m.getIntValue("isRead") == 0) {
                unread[category(m)]++;
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("systemNum", String.valueOf(unread[1]));
        reply.put("orderNum", String.valueOf(unread[2]));
        return BackendServer.success("操作成功", reply);
    }

    /** MESSAGELIST: type (messages tab) or categoryId (message centre), 1 system / 2 order; paged. */
    private static JSONObject list(State state, Map<String, String> q, JSONObject user) throws Exception {
        boolean centre = q.containsKey("categoryId");
        int category = BackendServer.intParam(q, centre ? "categoryId" : "type", 0);
        int[] pushTypes = centre ? CENTRE_PUSH_TYPES : TAB_PUSH_TYPES;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject m : messagesOf(state, user)) {
            if (category(m) == category) {
                JSONObject row = new JSONObject(true);
                row.putAll(m);
                row.put("pushType", pushTypes[KINDS.indexOf(m.getString("kind"))]);
                rows.add(row);
            }
        }
        return BackendServer.successPage("操作成功", rows, q);
    }

    /** The user's message named by "id", or a failure. */
    private static JSONObject mine(State state, Map<String, String> q, JSONObject user) {
        JSONObject m = state.row("messages", BackendServer.intParam(q, "id", 0));
        if (m == null || m.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("消息不存在");
        }
        return m;
    }
}
