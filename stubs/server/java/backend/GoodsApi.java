// Stand-in for the app's backend, which can't be had here: the endpoints of goods detail, specs, reviews, favourites and the cart.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Tables: goodStands (spec groups), goodStandDetails (spec combinations with price and stock), comments (reviews),
 * collects (favourites: type 1 goods, 2 shop, 3 special-offer goods, 4 meeting), footprints and cart.
 */
final class GoodsApi {
    private GoodsApi() {
    }

    static void register(BackendServer server, State state) {
        for (JSONObject good : state.table("goods")) {
            if (details(state, good.getLongValue("id"), false).isEmpty()) {
                addDefaultSpec(state, good);
            }
        }
        server.route("/fansFactory/app/good/look/json", false, (q, user) -> look(state, q, user));
        server.route("/fansFactory/app/goodStand/list/json", false, (q, user) -> BackendServer.success("操作成功",
                rows(state, "goodStands", "goodId", good(state, q.get("goodId")).getLongValue("id"))));
        server.route("/fansFactory/app/goodStandDetail/list/json", false, (q, user) -> standDetails(state, q, user));
        server.route("/fansFactory/app/goodComment/list/json", false, (q, user) -> comments(state, q));
        server.route("/fansFactory/app/focus/update/json", true, (q, user) -> collect(state, q, user));
        server.route("/fansFactory/app/focus/cancelFocus/json", true, (q, user) -> cancelCollect(state, q, user));
        server.route("/fansFactory/app/cart/update/json", true, (q, user) -> addCart(state, q, user));
        server.route("/fansFactory/app/cart/alertCart/json", true, (q, user) -> modifyCart(state, q, user));
        server.route("/fansFactory/app/cart/deleteMore/json", true, (q, user) -> deleteCart(state, q, user));
        server.route("/fansFactory/app/cart/list/json", true, (q, user) -> cartList(state, q, user, true));
        server.route("/fansFactory/app/cart/cartDelGoods/json", true, (q, user) -> cartList(state, q, user, false));
        server.route("/fansFactory/app/good/drawPosterImage/json", false, (q, user) -> poster(server, state, q, user));
    }

    private static long id(Map<String, String> q, String key, String message) {
        try {
            return Long.parseLong(BackendServer.required(q, key, message).trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(message);
        }
    }

    private static List<JSONObject> rows(State state, String table, String key, long value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : state.table(table)) {
            if (r.getLongValue(key) == value) {
                found.add(r);
            }
        }
        return found;
    }

    /** The goods row on sale with this id, else a failure. */
    private static JSONObject good(State state, String id) {
        JSONObject good = null;
        try {
            good = state.row("goods", Long.parseLong(id == null ? "" : id.trim()));
        } catch (NumberFormatException e) {
            // falls through
        }
        if (good == null || good.getIntValue("onShelf") != 1 || good.getIntValue("del") == 1) {
            throw new BackendServer.Failure("商品不存在或已下架");
        }
        return good;
    }

    private static List<JSONObject> details(State state, long goodId, boolean onSale) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : rows(state, "goodStandDetails", "goodId", goodId)) {
            if (!onSale || d.getIntValue("status") == 1) {
                found.add(d);
            }
        }
        return found;
    }

    /** One group "规格" with one property "默认", and one combination at the goods' price and stock. */
    private static void addDefaultSpec(State state, JSONObject good) {
        long propertyId = 1;
        for (JSONObject stand : state.table("goodStands")) {
            for (Object p : stand.getJSONArray("goodStandProperties")) {
                propertyId = Math.max(propertyId, ((JSONObject) p).getLongValue("id") + 1);
            }
        }
        long standId = state.nextId("goodStands");
        JSONObject property = new JSONObject(true);
        property.put("id", propertyId);
        property.put("name", "默认");
        property.put("standId", standId);
        property.put("goodId", good.getLongValue("id"));
        JSONObject stand = new JSONObject(true);
        stand.put("id", standId);
        stand.put("goodId", good.getLongValue("id"));
        stand.put("name", "规格");
        stand.put("goodStandProperties", new JSONArray(Arrays.asList(property)));
        state.table("goodStands").add(stand);
        JSONObject detail = new JSONObject(true);
        detail.put("id", state.nextId("goodStandDetails"));
        detail.put("goodId", good.getLongValue("id"));
        detail.put("propertyIds", String.valueOf(propertyId));
        detail.put("propertyNames", "默认");
        detail.put("price", good.getDoubleValue("marketMoney"));
        detail.put("store", good.getIntValue("store"));
        detail.put("icon", good.getString("icon"));
        detail.put("status", 1);
        state.table("goodStandDetails").add(detail);
    }

    /** GOOD_LOOK: id. The goods with its shop, the user's favourite flag and the review counts; counts a view. */
    private static JSONObject look(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject good = good(state, q.get("id"));
        long goodId = good.getLongValue("id");
        good.put("pvValue", good.getIntValue("pvValue") + 1);
        JSONObject reply = (JSONObject) good.clone();
        reply.put("shop", state.row("shops", good.getLongValue("shopId")));
        int[] counts = new int[5];
        for (JSONObject c : rows(state, "comments", "itemId", goodId)) {
            for (int type = 1; type <= 4; type++) {
                counts[type] += matches(c, type) ? 1 : 0;
            }
            counts[0]++;
        }
        reply.put("imageCommentCount", counts[1]);
        reply.put("goodCommengtCount", counts[2]);
        reply.put("middleCommengtCount", counts[3]);
        reply.put("errorCommengtCount", counts[4]);
        if (counts[0] > 0) {
            reply.put("favorableRate", 100.0 * counts[2] / counts[0]);
        }
        JSONArray coupons = new JSONArray();
        for (JSONObject coupon : state.table("coupons")) {
            long shopId = coupon.getLongValue("shopId");
            if ((shopId == 0 || shopId == good.getLongValue("shopId")) && State.now().compareTo(coupon.getString("expireTime")) < 0) {
                JSONObject c = (JSONObject) coupon.clone();
                c.put("isTake", user != null && taken(state, user, coupon.getLongValue("id")) ? 1 : 0);
                coupons.add(c);
            }
        }
        reply.put("coupons", coupons);
        reply.put("isCollect", 0);
        if (user != null) {
            long userId = user.getLongValue("userId");
            int type = "1".equals(good.getString("type")) ? 1 : 3;
            reply.put("isCollect", findCollect(state, userId, type, goodId) != null ? 1 : 0);
            state.table("footprints").removeIf(f -> f.getLongValue("userId") == userId
                    && f.getIntValue("type") == 1 && f.getLongValue("itemId") == goodId);
            JSONObject footprint = new JSONObject(true);
            footprint.put("id", state.nextId("footprints"));
            footprint.put("userId", userId);
            footprint.put("type", 1);
            footprint.put("itemId", goodId);
            footprint.put("createTime", State.now());
            state.table("footprints").add(footprint);
        }
        return BackendServer.success("操作成功", reply);
    }

    private static boolean taken(State state, JSONObject user, long couponId) {
        for (JSONObject uc : state.table("userCoupons")) {
            if (uc.getLongValue("userId") == user.getLongValue("userId") && uc.getLongValue("couponId") == couponId) {
                return true;
            }
        }
        return false;
    }

    /** GOODSTANDDETAIL: goodId, queryUserId (the caller's cart line of each combination). Combinations on sale. */
    private static JSONObject standDetails(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject good = good(state, q.get("goodId"));
        List<JSONObject> reply = new ArrayList<>();
        for (JSONObject d : details(state, good.getLongValue("id"), true)) {
            JSONObject r = (JSONObject) d.clone();
            JSONObject line = user == null || q.get("queryUserId") == null ? null
                    : cartLine(state, user.getLongValue("userId"), d.getLongValue("id"));
            r.put("cartId", line == null ? 0 : line.getLongValue("id"));
            r.put("cartsNum", line == null ? 0 : line.getIntValue("num"));
            reply.add(r);
        }
        return BackendServer.success("操作成功", reply);
    }

    /** Review filters: 1 with images, 2 good, 3 middle, 4 bad (by the description stars). */
    private static boolean matches(JSONObject comment, int type) {
        int stars = comment.getIntValue("descrStar");
        switch (type) {
            case 1:
                String images = comment.getString("images");
                return images != null && !images.trim().isEmpty();
            case 2:
                return stars >= 4;
            case 3:
                return stars == 3;
            case 4:
                return stars <= 2;
            default:
                return true;
        }
    }

    /** GOOD_COMMEND_LIST / PJ_LIST: itemId (goods, type = filter) or shopId; newest first, paged. */
    private static JSONObject comments(State state, Map<String, String> q) throws Exception {
        boolean byGood = q.get("itemId") != null;
        long id = byGood ? id(q, "itemId", "商品不存在") : id(q, "shopId", "请选择商品或店铺");
        int type = byGood ? BackendServer.intParam(q, "type", 0) : 0;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : rows(state, "comments", byGood ? "itemId" : "shopId", id)) {
            if (matches(c, type)) {
                JSONObject r = (JSONObject) c.clone();
                r.put("goodId", c.getLongValue("itemId"));
                found.add(r);
            }
        }
        found.sort((a, b) -> String.valueOf(b.getString("createTime")).compareTo(String.valueOf(a.getString("createTime"))));
        return BackendServer.successPage("操作成功", found, q);
    }

    private static JSONObject findCollect(State state, long userId, int type, long itemId) {
        for (JSONObject c : state.table("collects")) {
            if (c.getLongValue("userId") == userId && c.getIntValue("type") == type && c.getLongValue("itemId") == itemId) {
                return c;
            }
        }
        return null;
    }

    private static int collectType(Map<String, String> q) {
        int type = BackendServer.intParam(q, "type", 0);
        if (type < 1 || type > 4) {
            throw new BackendServer.Failure("收藏类型错误");
        }
        return type;
    }

    /** SC: focus (item id), type. Adds the item to the user's favourites once. */
    private static JSONObject collect(State state, Map<String, String> q, JSONObject user) throws Exception {
        long itemId = id(q, "focus", "请选择收藏的内容");
        int type = collectType(q);
        String table = type == 2 ? "shops" : type == 4 ? null : "goods";
        if (table != null && state.row(table, itemId) == null) {
            throw new BackendServer.Failure("收藏的内容不存在");
        }
        long userId = user.getLongValue("userId");
        if (findCollect(state, userId, type, itemId) == null) {
            JSONObject c = new JSONObject(true);
            c.put("id", state.nextId("collects"));
            c.put("userId", userId);
            c.put("type", type);
            c.put("itemId", itemId);
            c.put("createTime", State.now());
            state.table("collects").add(c);
        }
        return BackendServer.success("收藏成功", null);
    }

    /** SC_QX: focusIds (item ids, ","-joined), type. */
    private static JSONObject cancelCollect(State state, Map<String, String> q, JSONObject user) throws Exception {
        String ids = BackendServer.required(q, "focusIds", "请选择取消收藏的内容");
        int type = collectType(q);
        List<String> itemIds = Arrays.asList(ids.replace(" ", "").split(","));
        long userId = user.getLongValue("userId");
        state.table("collects").removeIf(c -> c.getLongValue("userId") == userId && c.getIntValue("type") == type
                && itemIds.contains(c.getString("itemId")));
        return BackendServer.success("取消收藏成功", null);
    }

    private static JSONObject cartLine(State state, long userId, long standardDetailId) {
        for (JSONObject line : state.table("cart")) {
            if (line.getLongValue("userId") == userId && line.getLongValue("standardDetailId") == standardDetailId) {
                return line;
            }
        }
        return null;
    }

    /** The combination on sale of this goods: the one named, or the only one when none is named. */
    private static JSONObject detail(State state, JSONObject good, Map<String, String> q) {
        List<JSONObject> onSale = details(state, good.getLongValue("id"), true);
        if (q.get("standardDetailId") == null) {
            if (onSale.size() != 1) {
                throw new BackendServer.Failure("请选择商品规格");
            }
            return onSale.get(0);
        }
        long id = id(q, "standardDetailId", "请选择商品规格");
        for (JSONObject d : onSale) {
            if (d.getLongValue("id") == id) {
                return d;
            }
        }
        throw new BackendServer.Failure("该规格已下架");
    }

    private static int num(Map<String, String> q, JSONObject detail, int more) {
        int num = BackendServer.intParam(q, "num", 0);
        if (num < 1) {
            throw new BackendServer.Failure("至少一件");
        }
        if (num + more > detail.getIntValue("store")) {
            throw new BackendServer.Failure("库存不足");
        }
        return num;
    }

    /** ALTERCART: goodId, num, standardDetailId (optional when the goods has one combination). */
    private static JSONObject addCart(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject good = good(state, BackendServer.required(q, "goodId", "请选择商品"));
        JSONObject detail = detail(state, good, q);
        long userId = user.getLongValue("userId");
        JSONObject line = cartLine(state, userId, detail.getLongValue("id"));
        int num = num(q, detail, line == null ? 0 : line.getIntValue("num"));
        if (line != null) {
            line.put("num", line.getIntValue("num") + num);
        } else {
            line = new JSONObject(true);
            line.put("id", state.nextId("cart"));
            line.put("userId", userId);
            line.put("goodId", good.getLongValue("id"));
            line.put("standardDetailId", detail.getLongValue("id"));
            line.put("num", num);
            line.put("type", good.getString("type"));
            line.put("shopId", good.getLongValue("shopId"));
            line.put("createTime", State.now());
            state.table("cart").add(line);
        }
        return BackendServer.success("添加成功", null);
    }

    private static JSONObject ownLine(State state, long id, JSONObject user) {
        JSONObject line = state.row("cart", id);
        if (line == null || line.getLongValue("userId") != user.getLongValue("userId")) {
            throw new BackendServer.Failure("购物车记录不存在");
        }
        return line;
    }

    /** MODIFYCART: id (cart line), num, standardDetailId (another combination of the same goods). */
    private static JSONObject modifyCart(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject line = ownLine(state, id(q, "id", "请选择购物车商品"), user);
        JSONObject good = good(state, line.getString("goodId"));
        if (q.get("standardDetailId") == null) {
            q.put("standardDetailId", line.getString("standardDetailId"));
        }
        JSONObject detail = detail(state, good, q);
        JSONObject other = cartLine(state, user.getLongValue("userId"), detail.getLongValue("id"));
        int more = other == null || other == line ? 0 : other.getIntValue("num");
        int num = num(q, detail, more);
        if (more > 0) {
            state.table("cart").remove(line);
            line = other;
        }
        line.put("standardDetailId", detail.getLongValue("id"));
        line.put("num", num + more);
        return BackendServer.success("修改成功", null);
    }

    /** DELCART: records (cart line ids, ","-joined). */
    private static JSONObject deleteCart(State state, Map<String, String> q, JSONObject user) throws Exception {
        List<JSONObject> lines = new ArrayList<>();
        for (String id : BackendServer.required(q, "records", "请选择要删除的商品").split(",")) {
            try {
                lines.add(ownLine(state, Long.parseLong(id.trim()), user));
            } catch (NumberFormatException e) {
                throw new BackendServer.Failure("购物车记录不存在");
            }
        }
        state.table("cart").removeAll(lines);
        return BackendServer.success("删除成功", null);
    }

    /**
     * CARTLIST (valid lines of the goods type, by shop) and CARTDELGOODS (lines whose goods or combination is no longer
     * on sale, as one list).
     */
    private static JSONObject cartList(State state, Map<String, String> q, JSONObject user, boolean valid) throws Exception {
        String type = q.get("type");
        Map<Long, JSONObject> shops = new LinkedHashMap<>();
        List<JSONObject> invalid = new ArrayList<>();
        for (JSONObject line : rows(state, "cart", "userId", user.getLongValue("userId"))) {
            if (valid && type != null && !type.trim().isEmpty() && !type.trim().equals(line.getString("type"))) {
                continue;
            }
            JSONObject good = state.row("goods", line.getLongValue("goodId"));
            JSONObject detail = state.row("goodStandDetails", line.getLongValue("standardDetailId"));
            boolean onSale = good != null && good.getIntValue("onShelf") == 1 && good.getIntValue("del") != 1
                    && detail != null && detail.getIntValue("status") == 1;
            JSONObject item = new JSONObject(true);
            item.put("id", line.getLongValue("id"));
            item.put("goodId", line.getLongValue("goodId"));
            item.put("standardDetailId", line.getLongValue("standardDetailId"));
            item.put("num", line.getIntValue("num"));
            item.put("type", line.getString("type"));
            item.put("shopId", line.getLongValue("shopId"));
            item.put("title", good == null ? "" : good.getString("title"));
            item.put("icon", good == null ? "" : good.getString("icon"));
            item.put("propertyName", detail == null ? "" : detail.getString("propertyNames"));
            item.put("price", detail == null ? 0 : detail.getDoubleValue("price"));
            item.put("store", detail == null ? 0 : detail.getIntValue("store"));
            item.put("isVaild", onSale ? 1 : 0);
            if (!onSale) {
                invalid.add(item);
            } else if (valid) {
                JSONObject group = shops.computeIfAbsent(line.getLongValue("shopId"), shopId -> {
                    JSONObject shop = state.row("shops", shopId);
                    JSONObject g = new JSONObject(true);
                    g.put("id", shopId);
                    g.put("shopId", shopId);
                    g.put("shopName", shop == null ? "" : shop.getString("name"));
                    g.put("goods", new JSONArray());
                    return g;
                });
                group.getJSONArray("goods").add(item);
            }
        }
        return BackendServer.success("操作成功", valid ? new ArrayList<>(shops.values()) : invalid);
    }

    /**
     * POSTER_GENE: goodId, userId. Draws a share poster (a stand-in renderer: the goods' price band and a code pattern
     * made of the goods and user ids) and serves it under /files/.
     */
    private static JSONObject poster(BackendServer server, State state, Map<String, String> q, JSONObject user)
            throws Exception {
        JSONObject good = good(state, q.get("goodId"));
        long code = good.getLongValue("id") * 1000003L + (user == null ? 0 : user.getLongValue("userId"));
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 300, 400);
        g.setColor(new Color(0xE6, 0x3A, 0x3A));
        g.fillRect(0, 300, (int) Math.min(300, 20 + good.getDoubleValue("marketMoney")), 20);
        g.setColor(Color.BLACK);
        for (int bit = 0; bit < 64; bit++) {
            if ((code >> bit & 1) == 1) {
                g.fillRect(200 + bit % 8 * 10, 320 + bit / 8 * 10, 10, 10);
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String name = state.storeFile(png.toByteArray(), "image/png", "poster.png");
        JSONObject reply = new JSONObject(true);
        reply.put("posterImageUrl", server.baseUrl() + BackendServer.FILES_PATH + name);
        return BackendServer.success("操作成功", reply);
    }
}
