// Stand-in for the app's backend, which can't be had here: the endpoints of merchant sign-up and shop pages.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Shop applications (table shopApplies: status 1 pending, 2 approved, 3 rejected with failReason;
 * type 1 individual, 2 company) and a shop's page (shops and goods of CatalogApi, collects of GoodsApi).
 */
final class ShopApi {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private ShopApi() {
    }

    static void register(BackendServer server, State state) {
        server.route("/fansFactory/app/shop/lookCheck/json", true, (q, user) -> lookCheck(state, q, user));
        server.route("/fansFactory/app/shop/update/json", true, (q, user) -> apply(state, q, user));
        server.route("/fansFactory/app/shop/look/json", false, (q, user) -> look(state, q, user));
        server.route("/fansFactory/app/goodCategory/shopList/json", false, (q, user) -> categories(state, q));
    }

    /** The user's latest application of this type, or null. */
    private static JSONObject latestApplication(State state, long userId, String type) {
        JSONObject latest = null;
        for (JSONObject row : state.table("shopApplies")) {
            if (row.getLongValue("userId") == userId && (type == null || type.equals(row.getString("type")))) {
                latest = row;
            }
        }
        return latest;
    }

    /** SJRZ_CX: type; {status "0" none / "1" pending / "2" approved / "3" rejected, failReason}. */
    private static JSONObject lookCheck(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject found = latestApplication(state, user.getLongValue("userId"), shopType(q));
        JSONObject reply = new JSONObject(true);
        reply.put("status", found == null ? "0" : found.getString("status"));
        reply.put("failReason", found == null ? null : found.getString("failReason"));
        return BackendServer.success("操作成功", reply);
    }

    /** SJRZ: name, userName, phone, email, type, idCardFront, idCardBack, certificate (company). */
    private static JSONObject apply(State state, Map<String, String> q, JSONObject user) throws Exception {
        String type = shopType(q);
        if (type == null) {
            throw new BackendServer.Failure("请选择开店类型");
        }
        JSONObject row = new JSONObject(true);
        row.put("id", state.nextId("shopApplies"));
        row.put("userId", user.getLongValue("userId"));
        row.put("type", type);
        row.put("name", BackendServer.required(q, "name", "请输入店铺名称").trim());
        row.put("userName", BackendServer.required(q, "userName", "请输入姓名").trim());
        row.put("phone", BackendServer.phone(q));
        String email = BackendServer.required(q, "email", "请输入邮箱").trim();
        if (!EMAIL.matcher(email).matches()) {
            throw new BackendServer.Failure("邮箱格式不正确");
        }
        row.put("email", email);
        row.put("idCardFront", BackendServer.required(q, "idCardFront", "请上传身份证人像面"));
        row.put("idCardBack", BackendServer.required(q, "idCardBack", "请上传身份证国徽面"));
        row.put("certificate", type.equals("2") ? BackendServer.required(q, "certificate", "请上传营业执照") : "");
        for (String t : new String[]{"1", "2"}) {
            JSONObject earlier = latestApplication(state, user.getLongValue("userId"), t);
            if (earlier != null && earlier.getString("status").equals("1")) {
                throw new BackendServer.Failure("您的开店申请正在审核中");
            }
            if (earlier != null && earlier.getString("status").equals("2")) {
                throw new BackendServer.Failure("您已开通店铺");
            }
        }
        row.put("status", "1");
        row.put("failReason", null);
        row.put("createTime", State.now());
        state.table("shopApplies").add(row);
        MessageApi.add(state, user.getLongValue("userId"), "shopApply", "开店申请", "您的开店申请「" + row.getString("name")
                + "」已提交，平台审核需2-5个工作日", row.getLongValue("id"), "");
        return BackendServer.success("提交成功", null);
    }

    /** "1" or "2" from the type parameter, null when it is missing; anything else is refused. */
    private static String shopType(Map<String, String> q) {
        String type = q.get("type") == null ? "" : q.get("type").trim();
        if (type.isEmpty()) {
            return null;
        }
        if (!type.equals("1") && !type.equals("2")) {
            throw new BackendServer.Failure("开店类型错误");
        }
        return type;
    }

    private static JSONObject shop(State state, Map<String, String> q) {
        JSONObject shop = state.row("shops", BackendServer.intParam(q, "shopId", 0));
        if (shop == null) {
            throw new BackendServer.Failure("店铺不存在");
        }
        return shop;
    }

    /** The shop's goods on the shelf, of this type unless type is null. */
    private static List<JSONObject> goodsOf(State state, long shopId, String type) {
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject good : state.table("goods")) {
            if (good.getLongValue("shopId") == shopId && good.getIntValue("onShelf") == 1 && (type == null || type.equals(good.getString("type")))) {
                goods.add(good);
            }
        }
        return goods;
    }

    /** DPXQ: shopId; the shop's page (DPInfoBean). A logged-in visit leaves a footprint of type 2 (the latest only). */
    private static JSONObject look(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject shop = shop(state, q);
        long shopId = shop.getLongValue("id");
        JSONObject reply = new JSONObject(true);
        for (String key : new String[]{"name", "logo", "phone", "address", "notice", "introduce", "businessType", "certificate"}) {
            reply.put(key, shop.getString(key) == null ? "" : shop.getString(key));
        }
        int fans = 0;
        boolean collected = false;
        for (JSONObject c : state.table("collects")) {
            if (c.getIntValue("type") == 2 && c.getLongValue("itemId") == shopId) {
                fans++;
                collected |= user != null && c.getLongValue("userId") == user.getLongValue("userId");
            }
        }
        reply.put("goodNum", String.valueOf(goodsOf(state, shopId, null).size()));
        reply.put("fansNum", String.valueOf(fans));
        reply.put("isCollect", collected ? "1" : "0");
        if (user != null) {
            state.table("footprints").removeIf(f -> f.getLongValue("userId") == user.getLongValue("userId")
                    && f.getIntValue("type") == 2 && f.getLongValue("itemId") == shopId);
            JSONObject footprint = new JSONObject(true);
            footprint.put("id", state.nextId("footprints"));
            footprint.put("userId", user.getLongValue("userId"));
            footprint.put("type", 2);
            footprint.put("itemId", shopId);
            footprint.put("createTime", State.now());
            state.table("footprints").add(footprint);
        }
        return BackendServer.success("操作成功", reply);
    }

    /**
     * DPSPFLLB2: shopId, type, level 1, or level 2 with fatherId; the categories (DPFLBean id, name)
     * that the shop's goods of that type are filed under, in the order the goods come.
     */
    private static JSONObject categories(State state, Map<String, String> q) throws Exception {
        JSONObject shop = shop(state, q);
        String type = q.get("type") == null || q.get("type").trim().isEmpty() ? null : q.get("type").trim();
        boolean second = "2".equals(q.get("level"));
        long fatherId = BackendServer.intParam(q, "fatherId", 0);
        if (second && fatherId <= 0) {
            throw new BackendServer.Failure("请选择一级分类");
        }
        String key = second ? "secondCategory" : "firstCategory";
        Set<Long> ids = new LinkedHashSet<>();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject good : goodsOf(state, shop.getLongValue("id"), type)) {
            long id = good.getLongValue(key + "Id");
            if (id > 0 && (!second || good.getLongValue("firstCategoryId") == fatherId) && ids.add(id)) {
                JSONObject cate = state.row("goodCates", id);
                JSONObject item = new JSONObject(true);
                item.put("id", id);
                item.put("name", cate != null ? cate.getString("name") : good.getString(key + "Name"));
                list.add(item);
            }
        }
        return BackendServer.success("操作成功", list);
    }
}
