// Stand-in for the app's backend, which can't be had here: the endpoints of business school, comments, sharing, invitations, help and reports.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.required;
import static backend.BackendServer.success;
import static backend.BackendServer.successPage;

/**
 * Tables: businessCategories {id, name}; businessArticles (SXYXQBean fields: type "1" images / "2"
 * video / "3" audio, images ";"-joined, videoUrl, firstImage, voiceUrl, title, content HTML, plus
 * id, categoryId, icon, createTime, viewNum, shareNum as numbers); businessComments {id, level 1 on
 * an article (itemId = article id) / 2 a reply (itemId = the level-1 comment's id), userId,
 * content, createTime, replyUserId, replyUserName}; businessSupports {id, userId, level 0 an
 * article / 1 or 2 a comment, itemId}: one like per user and item; complainCategories {id, type
 * "2" comment, name}; complaints {id, userId, itemId, type, complainReasonId, content, createTime};
 * helps {id, title, content HTML}. Invitation records are the users whose inviteId is the user's id.
 */
final class SchoolApi {
    private static final String APP = "/fansFactory/app/";

    private SchoolApi() {
    }

    static void register(BackendServer server, State state) {
        // SXY_FL_LIST: the categories.
        server.route(APP + "businessCategory/list/json", false, (q, user) ->
                successPage("操作成功", state.table("businessCategories"), q));

        // SXY_LIST: categoryId and / or title (a search); the newest first.
        server.route(APP + "business/list/json", false, (q, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : state.table("businessArticles")) {
                if ((!q.containsKey("categoryId") || a.getString("categoryId").equals(q.get("categoryId")))
                        && a.getString("title").contains(q.getOrDefault("title", ""))) {
                    list.add(0, a);
                }
            }
            return successPage("操作成功", list, q);
        });

        // SXY_XQ: id; each look counts a view.
        server.route(APP + "business/look/json", false, (q, user) -> {
            JSONObject a = article(state, q.get("id"));
            a.put("viewNum", a.getIntValue("viewNum") + 1);
            JSONObject reply = (JSONObject) a.clone();
            long likes = 0;
            for (JSONObject s : state.table("businessSupports")) {
                likes += s.getIntValue("level") == 0 && s.getLongValue("itemId") == a.getLongValue("id") ? 1 : 0;
            }
            reply.put("supportNum", String.valueOf(likes));
            reply.put("isSupport", support(state, user, 0, a.getLongValue("id")) == null ? "0" : "1");
            reply.put("commentNum", String.valueOf(comments(state, 1, a.getLongValue("id")).size()));
            reply.put("viewNum", a.getString("viewNum"));
            reply.put("shareNum", a.getString("shareNum"));
            return success("操作成功", reply);
        });

        // SXY_DZ / SXY_DZ_QX: itemId (an article). OPERSUPPORT / OPERDELSUPPORT: itemId (a comment), level.
        server.route(APP + "businessSupport/support/json", true, (q, user) ->
                like(state, user, 0, article(state, q.get("itemId")).getLongValue("id"), true));
        server.route(APP + "businessSupport/cancelSupport/json", true, (q, user) ->
                like(state, user, 0, article(state, q.get("itemId")).getLongValue("id"), false));
        server.route(APP + "articleSupport/oper/json", true, (q, user) ->
                like(state, user, q.get("level"), comment(state, q.get("itemId")).getLongValue("id"), true));
        server.route(APP + "articleSupport/cancelSupport/json", true, (q, user) ->
                like(state, user, q.get("level"), comment(state, q.get("itemId")).getLongValue("id"), false));

        // SXY_DZ_FX_ADD: id; one more share.
        server.route(APP + "business/share/json", false, (q, user) -> {
            JSONObject a = article(state, q.get("id"));
            a.put("shareNum", a.getIntValue("shareNum") + 1);
            return success("操作成功", null);
        });

        // ARTICLE_COMMENT: itemId (article), pageIndex; the newest first, each with its reply count and first reply.
        server.route(APP + "businessComment/list/json", false, (q, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : comments(state, 1, article(state, q.get("itemId")).getLongValue("id"))) {
                JSONObject bean = bean(state, user, c);
                List<JSONObject> replies = comments(state, 2, c.getLongValue("id"));
                bean.put("commentNum", replies.size());
                if (!replies.isEmpty()) {
                    bean.put("level2Comment", bean(state, user, replies.get(replies.size() - 1)));
                    bean.put("frist", true);
                }
                list.add(0, bean);
            }
            return successPage("操作成功", list, q);
        });

        // ARTICLE_COMMENT_INNER: itemId (a level-1 comment), pageIndex; the oldest first.
        server.route(APP + "businessComment/level2list/json", false, (q, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : comments(state, 2, comment(state, q.get("itemId")).getLongValue("id"))) {
                list.add(bean(state, user, c));
            }
            return successPage("操作成功", list, q);
        });

        // PUSHCOMMENT: level 1 (itemId = article) or 2 (itemId = comment, replyUserId, replyUserName), content.
        server.route(APP + "businessComment/update/json", true, (q, user) -> {
            int level = "2".equals(q.get("level")) ? 2 : 1;
            long itemId = (level == 1 ? article(state, q.get("itemId")) : comment(state, q.get("itemId"))).getLongValue("id");
            JSONObject c = new JSONObject(true);
            c.put("id", state.nextId("businessComments"));
            c.put("level", level);
            c.put("itemId", itemId);
            c.put("userId", user.getLongValue("userId"));
            c.put("content", required(q, "content", "请输入评论内容").trim());
            c.put("createTime", State.now());
            c.put("replyUserId", q.getOrDefault("replyUserId", ""));
            c.put("replyUserName", q.getOrDefault("replyUserName", ""));
            state.table("businessComments").add(c);
            return success("评论成功", null);
        });

        // COMMENT_DEL: id, the user's own comment; its replies go with it.
        server.route(APP + "topiccomment/delete/json", true, (q, user) -> {
            JSONObject c = comment(state, q.get("id"));
            if (c.getLongValue("userId") != user.getLongValue("userId")) {
                throw new BackendServer.Failure("只能删除自己的评论");
            }
            state.table("businessComments").removeIf(r -> r == c || r.getIntValue("level") == 2 && c.getIntValue("level") == 1
                    && r.getLongValue("itemId") == c.getLongValue("id"));
            return success("删除成功", null);
        });

        // INVITELIST: pageIndex, pageSize; the users this user invited, the newest first.
        server.route(APP + "userInfo/inviteList/json", true, (q, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : state.users()) {
                if (u.getLongValue("inviteId") == user.getLongValue("userId")) {
                    JSONObject row = new JSONObject(true);
                    row.put("header", u.getString("header"));
                    row.put("nickName", u.getString("nickName"));
                    row.put("createTime", u.getString("createTime"));
                    row.put("money", u.getDoubleValue("inviteMoney"));
                    list.add(0, row);
                }
            }
            return successPage("操作成功", list, q);
        });

        // REPORT_REASON: type; REPORT: itemId, type, complainReasonId, content; once per user and item.
        server.route(APP + "complaincategory/list/json", false, (q, user) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : state.table("complainCategories")) {
                if (c.getString("type").equals(q.get("type"))) {
                    list.add(c);
                }
            }
            return successPage("操作成功", list, q);
        });
        server.route(APP + "complain/update/json", true, (q, user) -> {
            String type = required(q, "type", "举报类型错误");
            String itemId = required(q, "itemId", "举报对象不存在");
            JSONObject reason = state.row("complainCategories", BackendServer.intParam(q, "complainReasonId", 0));
            if (reason == null || !reason.getString("type").equals(type)) {
                throw new BackendServer.Failure("请选择举报原因");
            }
            if ("2".equals(type)) {
                comment(state, itemId);
            }
            for (JSONObject c : state.table("complaints")) {
                if (c.getLongValue("userId") == user.getLongValue("userId") && c.getString("type").equals(type)
                        && c.getString("itemId").equals(itemId)) {
                    throw new BackendServer.Failure("您已举报过");
                }
            }
            JSONObject c = new JSONObject(true);
            c.put("id", state.nextId("complaints"));
            c.put("userId", user.getLongValue("userId"));
            c.put("itemId", itemId);
            c.put("type", type);
            c.put("complainReasonId", reason.getLongValue("id"));
            c.put("content", q.getOrDefault("content", reason.getString("name")));
            c.put("createTime", State.now());
            state.table("complaints").add(c);
            return success("举报成功", null);
        });

        // HELP_LIST: pageIndex.
        server.route(APP + "helpcenter/list/json", false, (q, user) -> successPage("操作成功", state.table("helps"), q));
    }

    private static JSONObject article(State state, String id) {
        JSONObject a = state.row("businessArticles", parse(id));
        if (a == null) {
            throw new BackendServer.Failure("文章不存在");
        }
        return a;
    }

    private static JSONObject comment(State state, String id) {
        JSONObject c = state.row("businessComments", parse(id));
        if (c == null) {
            throw new BackendServer.Failure("评论不存在");
        }
        return c;
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The comments of one level on one item, oldest first. */
    private static List<JSONObject> comments(State state, int level, long itemId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : state.table("businessComments")) {
            if (c.getIntValue("level") == level && c.getLongValue("itemId") == itemId) {
                list.add(c);
            }
        }
        return list;
    }

    /** A comment as CommentBean: its writer's name and picture, its likes and whether this user likes it. */
    private static JSONObject bean(State state, JSONObject user, JSONObject c) {
        JSONObject bean = (JSONObject) c.clone();
        JSONObject writer = state.userById(c.getLongValue("userId"));
        bean.put("userName", writer == null ? "" : writer.getString("nickName").isEmpty() ? writer.getString("accountNumber") : writer.getString("nickName"));
        bean.put("userHeader", writer == null ? "" : writer.getString("header"));
        int likes = 0;
        for (JSONObject s : state.table("businessSupports")) {
            likes += s.getIntValue("level") > 0 && s.getLongValue("itemId") == c.getLongValue("id") ? 1 : 0;
        }
        bean.put("supportNum", likes);
        bean.put("isSupport", support(state, user, c.getIntValue("level"), c.getLongValue("id")) == null ? 0 : 1);
        return bean;
    }

    private static JSONObject support(State state, JSONObject user, int level, long itemId) {
        for (JSONObject s : state.table("businessSupports")) {
            if (user != null && s.getLongValue("userId") == user.getLongValue("userId")
                    && (s.getIntValue("level") == 0) == (level == 0) && s.getLongValue("itemId") == itemId) {
                return s;
            }
        }
        return null;
    }

    /** Adds or takes back the user's like of an article (level 0) or a comment (level "1" / "2"). */
    private static JSONObject like(State state, JSONObject user, Object level, long itemId, boolean add) throws Exception {
        int l = level instanceof Integer ? (Integer) level : "2".equals(level) ? 2 : 1;
        JSONObject s = support(state, user, l, itemId);
        if (add && s != null) {
            throw new BackendServer.Failure("您已经点过赞了");
        }
        if (!add && s == null) {
            throw new BackendServer.Failure("您还没有点赞");
        }
        if (add) {
            s = new JSONObject(true);
            s.put("id", state.nextId("businessSupports"));
            s.put("userId", user.getLongValue("userId"));
            s.put("level", l);
            s.put("itemId", itemId);
            state.table("businessSupports").add(s);
        } else {
            state.table("businessSupports").remove(s);
        }
        return success(add ? "点赞成功" : "已取消点赞", null);
    }
}
