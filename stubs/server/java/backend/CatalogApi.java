// Stand-in for the app's backend, which can't be had here: the endpoints of home, categories, search and goods lists.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Banners, notices, hot words, shop and goods categories, shops and goods lists, read from the
 * tables banners, notices, hotWords, shopCates, goodCates, shops and goods (see contracts).
 */
final class CatalogApi {
    private static final String APP = "/fansFactory/app/";

    private CatalogApi() {
    }

    static void register(BackendServer server, State state) {
        // LUNBO, LUNBO_LIST: the banners of one position.
        server.route(APP + "lunbo/list/json", false, (q, user) -> BackendServer.success("操作成功",
                rows(state.table("banners"), q, BackendServer.required(q, "position", "缺少轮播位置"), "position")));
        // BROADCAST: the scrolling notices.
        server.route(APP + "broadcast/list/json", false, (q, user) ->
                BackendServer.success("操作成功", rows(state.table("notices"), q, null, "position")));
        // HOTWORD: the hot search words.
        server.route(APP + "keyword/list/json", false, (q, user) ->
                BackendServer.successPage("操作成功", state.table("hotWords"), q));
        // SHOP_CATE_LIST: the shop categories of the home tab.
        server.route(APP + "shopCategory/list/json", false, (q, user) ->
                BackendServer.success("操作成功", state.table("shopCates")));
        // SPFLLB, DPSPFLLB: goods categories of one level, by goods type and parent.
        server.route(APP + "goodCategory/list/json", false, (q, user) -> BackendServer.successPage("操作成功",
                rows(state.table("goodCates"), q, BackendServer.required(q, "level", "缺少分类级别"), "level", "type", "fatherId"), q));
        // SHOP_LIST: shops by category, hot, brand factory and name (the search screen's factory tab sends it as kerword).
        server.route(APP + "shop/list/json", false, (q, user) -> {
            List<JSONObject> shops = new ArrayList<>();
            for (JSONObject shop : rows(state.table("shops"), q, null, "categoryId", "isHot", "isMajorSuit")) {
                if (contains(shop.getString("name"), !empty(q.get("name")) ? q.get("name") : q.get("kerword"))) {
                    shops.add(shop);
                }
            }
            return BackendServer.successPage("操作成功", shops, q);
        });
        server.route(APP + "good/list/json", false, (q, user) -> goodList(state, q, user));
    }

    /**
     * GOOD_LIST: goods on shelf filtered by every parameter sent (see contracts), sorted by orderType
     * or the shop page's sortType, one page of them; isCart and cartsNum tell the logged-in user's cart.
     */
    private static JSONObject goodList(State state, Map<String, String> q, JSONObject user) throws Exception {
        JSONObject related = null;
        if (!empty(q.get("id"))) {
            related = state.row("goods", BackendServer.intParam(q, "id", 0));
            if (related == null) {
                throw new BackendServer.Failure("商品不存在");
            }
        }
        String text = !empty(q.get("title")) ? q.get("title") : !empty(q.get("keyword")) ? q.get("keyword") : q.get("kerword");
        List<JSONObject> goods = new ArrayList<>();
        for (JSONObject good : rows(state.table("goods"), q, null,
                "type", "isTop", "isHotRecommend", "isRelatedRecommend", "firstCategoryId", "secondCategoryId", "shopId")) {
            if (good.getIntValue("onShelf") == 1 && contains(good.getString("title"), text) && (related == null
                    || good.getLongValue("id") != related.getLongValue("id")
                    && good.getString("type").equals(related.getString("type"))
                    && good.getLongValue("firstCategoryId") == related.getLongValue("firstCategoryId"))) {
                int inCart = 0;
                for (JSONObject line : state.table("cart")) {
                    if (user != null && line.getLongValue("userId") == user.getLongValue("userId")
                            && line.getLongValue("goodId") == good.getLongValue("id")) {
                        inCart += line.getIntValue("num");
                    }
                }
                JSONObject shown = (JSONObject) good.clone();
                shown.put("isCart", inCart > 0 ? 1 : 0);
                shown.put("cartsNum", inCart);
                goods.add(shown);
            }
        }
        Comparator<JSONObject> sales = Comparator.comparingInt(g -> g.getIntValue("sold") + g.getIntValue("virtualSold"));
        Comparator<JSONObject> price = Comparator.comparingDouble(g -> g.getDoubleValue("marketMoney"));
        Comparator<JSONObject> order = null;
        switch (empty(q.get("orderType")) ? "s" + q.get("sortType") : q.get("orderType")) {
            case "1":
                order = Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed();
                break;
            case "2":
            case "s2":
                order = sales;
                break;
            case "s3":
                order = sales.reversed();
                break;
            case "3":
            case "s4":
                order = price;
                break;
            case "4":
            case "s5":
                order = price.reversed();
                break;
            case "5":
                order = Comparator.comparingInt((JSONObject g) -> g.getIntValue("pvValue")).reversed();
                break;
            default:
                break;
        }
        if (order != null) {
            goods.sort(order);
        }
        return BackendServer.successPage("操作成功", goods, q);
    }

    /**
     * The rows whose fields equal the request's value of each named key that was sent non-empty;
     * value, when not null, stands for the first key's value.
     */
    private static List<JSONObject> rows(List<JSONObject> table, Map<String, String> q, String value, String... keys) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table) {
            boolean match = true;
            for (int i = 0; i < keys.length; i++) {
                String wanted = i == 0 && value != null ? value : q.get(keys[i]);
                if (!empty(wanted) && !wanted.trim().equals(row.getString(keys[i]))) {
                    match = false;
                }
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    private static boolean contains(String field, String text) {
        return empty(text) || field != null && field.contains(text.trim());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
