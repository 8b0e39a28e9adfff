/*
 * Drives the home and category tabs, the search screens, the special-offer screen and the goods
 * lists under Robolectric against seeded catalog data. Each test asserts what the lists show and
 * which activity, with which extras, a tap starts. The helpers walk the view tree: texts gathers
 * shown TextView texts depth-first, clickRow and clickText find and tap whatever shows a given
 * text, and goodsIn reads GoodBean items straight out of BaseQuickAdapter data. A screen gets its
 * lists from separate requests whose replies may come in any order, so each check waits with
 * waitFor on the very list it reads. started only inspects the next intent the shadow recorded,
 * while follow and start are used where the next screen has to be driven itself.
 */
package com.briretia.xf.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briretia.xf.AppTest;
import com.briretia.xf.R;
import com.briretia.xf.ui.CateFragment;
import com.briretia.xf.ui.TabsActivity;
import com.briretia.xf.ui.account.SearchResultActivityLB;
import com.briretia.xf.ui.account.sc.TJHSActivity;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.ui.common.WebviewUrlsActivity;
import com.briretia.xf.ui.common.message.MessageActivity;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.ui.common.search.SearchResultActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.activity.GoodListActivityFL;
import com.briretia.xf.ui.good.activity.GoodListSearchResultActivity;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretia.xf.login.activity.LoginActivity;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Home tab, category tab, search and the goods lists, on the catalog seed.
 */
public class CatalogTest extends AppTest {

    /** The texts of every shown TextView under the view. */
    static List<String> texts(View view) {
        // Depth-first, with a view's own text before its children's texts and the children in
        // index order; equals checks on the result depend on that order.
        List<String> found = new ArrayList<>();
        // isShown is false when the view or any of its ancestors is not visible, so text on hidden
        // tabs or pages is left out.
        if (view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static List<String> texts(Activity activity, int id) {
        // An unknown id gives a null view; null is neither a TextView nor a ViewGroup, so the list
        // comes back empty.
        return texts(activity.findViewById(id));
    }

    /** Taps the row of the list that shows this text. */
    static void clickRow(RecyclerView list, String text) {
        // Only rows that are currently attached as children are searched, so a row not yet bound
        // or scrolled away fails the lookup.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                // The first matching row is the one tapped; idle lets the click's posted work run
                // before the caller checks the result.
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // The message lists every text in the list, so a failed lookup shows what was actually
        // there.
        throw new AssertionError(text + " not in " + texts(list));
    }

    static void clickRow(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // ReclyViewRefresh wraps its RecyclerView, so the inner one is taken; any other id is cast
        // directly and must be a RecyclerView.
        clickRow(view instanceof ReclyViewRefresh ? ((ReclyViewRefresh) view).getReclyView() : (RecyclerView) view, text);
    }

    /** The screen the activity started last, checked by class; its intent for the extras. */
    static Intent started(Activity from, Class<?> cls) {
        // Robolectric hands out each recorded start once, so every call checks a newer start than
        // the call before it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        // The started component is matched by its class name.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeShowsBannerNoticesRecommendedGoodsAndShopsByCategory() throws Exception {
        TabsActivity tabs = startTabs();
        waitFor(() -> texts(tabs, R.id.recly_view_shop).contains("衣尚服装厂"));
        assertEquals(Arrays.asList("衣尚服装厂", "鲜味食品厂", "家居生活馆"), texts(tabs, R.id.recly_view_shop));
        // Shops, goods, categories and banners are requests of their own, answered in any order.
        waitFor(() -> texts(tabs, R.id.recly_view_recommed).containsAll(Arrays.asList("纯棉T恤", "休闲夹克", "坚果礼盒")));
        // A good that is not recommended stays out of the recommended list.
        assertFalse(texts(tabs, R.id.recly_view_recommed).contains("碎花连衣裙"));
        // The struck-through price is the member price (纯棉T恤: 59, member 49).
        assertTrue(texts(tabs, R.id.recly_view_recommed).contains("￥" + StringUtil.formatDouble(49)));
        waitFor(() -> texts(tabs, R.id.recly_view_good_cate).equals(Arrays.asList("热门", "服装工厂", "食品工厂", "家居工厂")));
        waitFor(() -> ((Banner) tabs.findViewById(R.id.banner)).getRealCount() == 5);

        // Picking a category on the home tab reloads the shop list with only that category's
        // shops.
        clickRow(tabs, R.id.recly_view_good_cate, "食品工厂");
        waitFor(() -> texts(tabs, R.id.recly_view_shop).equals(Arrays.asList("鲜味食品厂", "茗香茶业")));
        clickRow(tabs, R.id.recly_view_shop, "茗香茶业");
        // Shop ids travel as string extras.
        assertEquals("4", started(tabs, DPActivity.class).getStringExtra("id"));

        waitFor(() -> texts(tabs, R.id.tbv).contains("双十二大促火热进行中"));
        // Tapping the notice board opens the notice's HTML body, passed as the content extra.
        tabs.findViewById(R.id.tbv).performClick();
        assertEquals("<p>全场工厂直供，满99元包邮。</p>", started(tabs, WebviewContentActivity.class).getStringExtra("content"));

        clickRow(tabs, R.id.recly_view_recommed, "纯棉T恤");
        assertEquals("1", started(tabs, GoodDetailActivity.class).getStringExtra("id"));
        click(tabs, R.id.ll_recommed_more);
        // follow is used because the rows of the "more" list have to load before they can be read.
        SearchResultActivityLB more = follow(tabs, SearchResultActivityLB.class);
        waitFor(() -> texts(more, R.id.recly_view_refresh).contains("纯棉T恤"));
        assertFalse("special offers are not listed", texts(more, R.id.recly_view_refresh).contains("特惠收纳盒"));

        // The shop "more" link changes tab in place: the CateFragment becomes visible inside the
        // same TabsActivity.
        click(tabs, R.id.ll_shop_more);
        assertTrue(tabs.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CateFragment && f.isVisible()));
    }

    @Test
    public void bannerTapOpensWhatItsTypeNames() throws Exception {
        TabsActivity tabs = startTabs();
        Banner banner = tabs.findViewById(R.id.banner);
        waitFor(() -> banner.getRealCount() == 5);
        // Entry i is the screen the i-th banner item is expected to open, and the loop selects
        // that item as page i + 1.
        Class<?>[] opens = {WebviewContentActivity.class, WebviewUrlsActivity.class, DPActivity.class,
                GoodDetailActivity.class, TJHSActivity.class};
        for (int i = 0; i < opens.length; i++) {
            banner.setCurrentItem(i + 1, false);
            idle();
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so the current
            // page's view holder is looked up there and its item view clicked.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
            Intent opened = started(tabs, opens[i]);
            // Only the url and id extras are checked; entries 0 and 4 are checked by class alone.
            if (i == 1) {
                assertEquals("http://127.0.0.1/page/activity.html", opened.getStringExtra("url"));
            } else if (i == 2 || i == 3) {
                assertEquals(i == 2 ? "1" : "5", opened.getStringExtra("id"));
            }
        }
    }

    @Test
    public void homeSearchBoxAndMessageBellWhichAsksForALoginFirst() throws Exception {
        TabsActivity tabs = startTabs();
        click(tabs, R.id.lay_search_btn);
        // The search box on the home tab passes jumpType 1.
        assertEquals(1, started(tabs, SearchActivity.class).getIntExtra("jumpType", 0));
        click(tabs, R.id.rl_msg);
        // With no user logged in the bell opens login; after newUser, a fresh tabs screen opens
        // the messages instead.
        started(tabs, LoginActivity.class);
        newUser("catalogBell");
        TabsActivity again = startTabs();
        click(again, R.id.rl_msg);
        started(again, MessageActivity.class);
    }

    @Test
    public void categoryTabShowsBrandFactoriesAndSecondLevelCategories() throws Exception {
        TabsActivity tabs = startTabs();
        // ll_two switches to the category tab.
        click(tabs, R.id.ll_two);
        waitFor(() -> texts(tabs, R.id.recly_view_refresh).contains("衣尚服装厂"));
        waitFor(() -> texts(tabs, R.id.recly_view_cate_left).equals(Arrays.asList("大牌优选", "服装", "食品", "家居")));
        assertEquals(Arrays.asList("衣尚服装厂", "鲜味食品厂", "家居生活馆"), texts(tabs, R.id.recly_view_refresh));
        Banner bottom = tabs.findViewById(R.id.banner_bottom);
        waitFor(() -> bottom.getRealCount() == 1);
        ((RecyclerView) bottom.getViewPager2().getChildAt(0)).findViewHolderForAdapterPosition(bottom.getCurrentItem()).itemView.performClick();
        assertEquals("<p>热销榜</p>", started(tabs, WebviewContentActivity.class).getStringExtra("content"));
        clickRow(tabs, R.id.recly_view_refresh, "家居生活馆");
        assertEquals("5", started(tabs, DPActivity.class).getStringExtra("id"));

        // Picking a first-level category replaces the factories with that category's second-level
        // categories, in the same grid.
        clickRow(tabs, R.id.recly_view_cate_left, "食品");
        waitFor(() -> texts(tabs, R.id.recly_view_refresh).equals(Arrays.asList("零食", "茶饮")));
        clickRow(tabs, R.id.recly_view_refresh, "茶饮");
        GoodListActivityFL tea = follow(tabs, GoodListActivityFL.class);
        waitFor(() -> texts(tea, R.id.recly_view_refresh).contains("明前龙井"));
        assertTrue(texts(tea, R.id.recly_view_refresh).contains("普洱茶饼"));
        // Goods from another category are not listed.
        assertFalse(texts(tea, R.id.recly_view_refresh).contains("坚果礼盒"));
    }

    @Test
    public void allGoodsListPagesThroughEveryNormalGood() throws Exception {
        TabsActivity tabs = startTabs();
        click(tabs, R.id.ll_two);
        click(tabs, R.id.tv_all_good);
        GoodListActivityFL all = follow(tabs, GoodListActivityFL.class);
        ReclyViewRefresh list = all.findViewById(R.id.recly_view_refresh);
        // The first page holds 10 goods; autoLoadMore reports true and the second page brings the
        // count to 12, after which it reports false.
        waitFor(() -> list.getReclyView().getAdapter().getItemCount() == 10);
        assertTrue(list.getRefreshLayout().autoLoadMore());
        waitFor(() -> list.getReclyView().getAdapter().getItemCount() == 12);
        assertFalse("no third page", list.getRefreshLayout().autoLoadMore());
    }
    /** Taps the shown TextView with this text under the view, through the nearest view that takes clicks. */
    static void clickText(View view, String text) {
        // A match needs the whole text to be equal, not just contain it, and the view must be
        // shown.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            // Climbs from the label to the nearest ancestor that has a click listener, so a label
            // inside a clickable row taps the row.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            idle();
            return;
        }
        // Descends only into the first child whose texts contain the text; if no child does, it
        // returns without clicking.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (texts(((ViewGroup) view).getChildAt(i)).contains(text)) {
                clickText(((ViewGroup) view).getChildAt(i), text);
                return;
            }
        }
    }

    /** The field the user typed in has the focus (Robolectric keeps the activity's focus apart). */
    static void focus(Activity activity, int id) {
        shadowOf(activity).setCurrentFocus(activity.findViewById(id));
    }

    static SearchActivity search(int jumpType, String extra, String value) {
        // jumpType always goes in the intent; the extra string is added only when extra is not
        // null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("jumpType", jumpType);
        return start(SearchActivity.class, extra == null ? intent : intent.putExtra(extra, value));
    }

    @Test
    public void searchShowsGoodsAndFactoriesKeepsHistoryPerScopeAndSearchesAgain() throws Exception {
        SearchActivity search = search(1, null, null);
        // The hot words are awaited because they arrive with a reply after the screen starts.
        waitFor(() -> texts(search, R.id.grid_hot).equals(Arrays.asList("T恤", "坚果", "龙井", "四件套", "特惠")));
        type(search, R.id.et_screen_search, "茶");
        click(search, R.id.btn_search);
        // started only checks the intent; start then launches the result screen with that same
        // intent.
        Intent main = started(search, SearchResultActivityMain.class);
        assertEquals("茶", main.getStringExtra("keyword"));
        SearchResultActivityMain results = start(SearchResultActivityMain.class, main);
        // The keyword's results include both goods and a factory.
        waitFor(() -> texts(results, R.id.view_pager).containsAll(Arrays.asList("普洱茶饼", "特惠茶礼盒", "茗香茶业")));
        assertFalse(texts(results, R.id.view_pager).contains("坚果礼盒"));

        type(results, R.id.et_screen_search, "坚果");
        focus(results, R.id.et_screen_search);
        click(results, R.id.btn_search);
        // The goods and the factories are two requests: the factories' reply may come second.
        waitFor(() -> texts(results, R.id.view_pager).containsAll(Arrays.asList("坚果礼盒", "特惠每日坚果"))
                && !texts(results, R.id.view_pager).contains("茗香茶业"));
        assertFalse(texts(results, R.id.view_pager).contains("普洱茶饼"));

        // History is kept per jumpType: scope 1 holds the keyword typed here, while scope 3 has
        // its own list holding only the hot word tapped there.
        assertEquals(Arrays.asList("茶"), texts(search(1, null, null), R.id.grid_history));
        SearchActivity offers = search(3, null, null);
        // Before anything is searched in scope 3, its history area is not shown.
        assertFalse(offers.findViewById(R.id.history_lay).isShown());
        waitFor(() -> texts(offers, R.id.grid_hot).contains("特惠"));
        clickText(offers.findViewById(R.id.grid_hot), "特惠");
        assertEquals(3, started(offers, SearchResultActivityLB.class).getIntExtra("jumpType", 0));
        assertEquals(Arrays.asList("特惠"), texts(search(3, null, null), R.id.grid_history));
    }

    @Test
    public void anEmptyKeywordIsRefused() throws Exception {
        SearchActivity search = search(1, null, null);
        // A keyword of only spaces counts as empty: a toast appears and no activity starts.
        type(search, R.id.et_screen_search, "  ");
        click(search, R.id.btn_search);
        assertEquals("请输入搜索内容", lastToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());
        SearchResultActivityMain results = start(SearchResultActivityMain.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivityMain.class).putExtra("keyword", "茶"));
        // The result screen refuses an empty keyword too, but with its own toast text.
        type(results, R.id.et_screen_search, "");
        focus(results, R.id.et_screen_search);
        click(results, R.id.btn_search);
        assertEquals("请输入搜索关键词", lastToast());
    }

    @Test
    public void scopedSearchListsSpecialOffersAShopsGoodsAndACategorysGoods() throws Exception {
        SearchActivity offers = search(3, null, null);
        type(offers, R.id.et_screen_search, "特惠");
        click(offers, R.id.btn_search);
        SearchResultActivityLB offerList = follow(offers, SearchResultActivityLB.class);
        ReclyViewRefresh offerRows = offerList.findViewById(R.id.recly_view_refresh);
        waitFor(() -> texts(offerRows).contains("特惠茶礼盒"));
        // Exactly 4 special-offer goods match the keyword.
        assertEquals(4, offerRows.getReclyView().getAdapter().getItemCount());
        clickRow(offerList, R.id.recly_view_refresh, "特惠茶礼盒");
        Intent detail = started(offerList, GoodDetailActivity.class);
        assertEquals("12", detail.getStringExtra("id"));
        // A special-offer good opens the detail with type "2" next to the id.
        assertEquals("2", detail.getStringExtra("type"));

        // For scopes 2 and 4, the test only checks that jumpType is forwarded; their lists are not
        // loaded here.
        for (int scope : new int[]{2, 4}) {
            SearchActivity articles = search(scope, null, null);
            type(articles, R.id.et_screen_search, "课");
            click(articles, R.id.btn_search);
            assertEquals(scope, started(articles, SearchResultActivityLB.class).getIntExtra("jumpType", 0));
        }
        // Scope 5 carries the shop id, so results stay within that shop.
        SearchActivity shop = search(5, "shopId", "3");
        type(shop, R.id.et_screen_search, "牛肉");
        click(shop, R.id.btn_search);
        SearchResultActivityLB shopList = follow(shop, SearchResultActivityLB.class);
        waitFor(() -> texts(shopList, R.id.recly_view_refresh).contains("手撕牛肉干"));
        // On the shop results screen an empty keyword is not refused; it lists the whole shop's
        // goods, and still none from other shops.
        type(shopList, R.id.et_screen_search, "");
        click(shopList, R.id.btn_search);
        waitFor(() -> texts(shopList, R.id.recly_view_refresh).contains("坚果礼盒"));
        assertFalse("other shops' goods", texts(shopList, R.id.recly_view_refresh).contains("明前龙井"));

        TabsActivity tabs = startTabs();
        click(tabs, R.id.ll_two);
        // The brand factories' reply fills the same grid: it is awaited, so it can't replace the categories.
        waitFor(() -> texts(tabs, R.id.recly_view_cate_left).contains("食品") && texts(tabs, R.id.recly_view_refresh).contains("衣尚服装厂"));
        clickRow(tabs, R.id.recly_view_cate_left, "食品");
        waitFor(() -> texts(tabs, R.id.recly_view_refresh).contains("零食"));
        clickRow(tabs, R.id.recly_view_refresh, "零食");
        GoodListActivityFL snacks = follow(tabs, GoodListActivityFL.class);
        // The right icon on a category's goods list opens a search limited to that category.
        click(snacks, R.id.iv_right);
        SearchActivity inCategory = follow(snacks, SearchActivity.class);
        type(inCategory, R.id.et_screen_search, "礼盒");
        click(inCategory, R.id.btn_search);
        SearchResultActivityLB categoryList = follow(inCategory, SearchResultActivityLB.class);
        waitFor(() -> texts(categoryList, R.id.recly_view_refresh).contains("坚果礼盒"));
        assertFalse("a gift box of another category", texts(categoryList, R.id.recly_view_refresh).contains("特惠茶礼盒"));
    }

    @Test
    public void specialOffersShowACategoryTabEachWithItsGoods() throws Exception {
        TJHSActivity offers = start(TJHSActivity.class);
        // The tabs are the special-offer categories, in order.
        waitFor(() -> texts(offers, R.id.sliding_tab_layout).equals(Arrays.asList("特惠美食", "特惠日用")));
        waitFor(() -> texts(offers, R.id.view_pager).contains("特惠每日坚果"));
        assertTrue(texts(offers, R.id.view_pager).contains("特惠茶礼盒"));
        waitFor(() -> ((Banner) offers.findViewById(R.id.banner)).getRealCount() == 2);
        clickText(offers.findViewById(R.id.view_pager), "特惠每日坚果");
        assertEquals("11", started(offers, GoodDetailActivity.class).getStringExtra("id"));
        ((androidx.viewpager.widget.ViewPager) offers.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Switching the pager to the second tab shows that category's goods.
        waitFor(() -> texts(offers, R.id.view_pager).contains("特惠纯棉毛巾"));
        click(offers, R.id.fl_ss);
        // The search button on the special-offer screen passes jumpType 3.
        assertEquals(3, started(offers, SearchActivity.class).getIntExtra("jumpType", 0));
    }
    /** The goods the lists under the view hold, in their order. */
    static List<GoodBean> goodsIn(View view) {
        // Reads the adapters' data rather than views, so goods with no bound row still count;
        // items that are not GoodBean are skipped.
        List<GoodBean> goods = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            for (Object item : ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                if (item instanceof GoodBean) {
                    goods.add((GoodBean) item);
                }
            }
        }
        // Recurses into every child, including a list's own rows, so the goods of a nested list
        // follow those of its parent list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            goods.addAll(goodsIn(((ViewGroup) view).getChildAt(i)));
        }
        return goods;
    }

    static List<String> shopGoods(Activity shop) {
        List<String> titles = new ArrayList<>();
        // Starts at the decor view, so every goods list anywhere on the screen adds its titles.
        goodsIn(shop.getWindow().getDecorView()).forEach(g -> titles.add(g.getTitle()));
        return titles;
    }

    @Test
    public void goodsListsSortByPriceAndSalesBothWays() throws Exception {
        TabsActivity tabs = startTabs();
        waitFor(() -> texts(tabs, R.id.recly_view_shop).contains("家居生活馆"));
        clickRow(tabs, R.id.recly_view_shop, "家居生活馆");
        DPActivity shop = follow(tabs, DPActivity.class);
        waitFor(() -> shopGoods(shop).equals(Arrays.asList("不粘炒锅", "纯棉四件套", "陶瓷餐具套装")));
        // Each header tap reorders the shop's goods: the second tap on the same header reverses
        // the first tap's order, for price and then for sales.
        click(shop, R.id.rl_good_price);
        waitFor(() -> shopGoods(shop).equals(Arrays.asList("陶瓷餐具套装", "不粘炒锅", "纯棉四件套")));
        click(shop, R.id.rl_good_price);
        waitFor(() -> shopGoods(shop).equals(Arrays.asList("纯棉四件套", "不粘炒锅", "陶瓷餐具套装")));
        click(shop, R.id.rl_good_sale);
        waitFor(() -> shopGoods(shop).equals(Arrays.asList("纯棉四件套", "陶瓷餐具套装", "不粘炒锅")));
        click(shop, R.id.rl_good_sale);
        waitFor(() -> shopGoods(shop).equals(Arrays.asList("不粘炒锅", "陶瓷餐具套装", "纯棉四件套")));
    }

    @Test
    public void searchResultScreensOpenedDirectlySortByTheTappedHeaderAndListFactories() throws Exception {
        GoodListSearchResultActivity found = start(GoodListSearchResultActivity.class);
        // Opened with no extras, the screen starts with the tv_good_new header selected.
        waitFor(() -> !shopGoods(found).isEmpty() && shopGoods(found).get(0).equals("陶瓷餐具套装"));
        assertTrue(found.findViewById(R.id.tv_good_new).isSelected());
        click(found, R.id.rl_good_look);
        waitFor(() -> shopGoods(found).get(0).equals("特惠纯棉毛巾"));
        assertTrue(found.findViewById(R.id.tv_good_look).isSelected());
        // Each sort is its own request: its order is awaited before the next tap, so replies land in order.
        click(found, R.id.rl_good_price);
        // One position per sort is enough to tell the new order apart from the previous one.
        waitFor(() -> shopGoods(found).get(1).equals("特惠收纳盒"));
        click(found, R.id.rl_good_price);
        waitFor(() -> shopGoods(found).get(0).equals("纯棉四件套"));
        assertTrue(found.findViewById(R.id.tv_good_price).isSelected());
        // Selecting the sales header clears the selection from the price header.
        click(found, R.id.rl_good_sale);
        assertTrue(found.findViewById(R.id.tv_good_sale).isSelected());
        assertFalse(found.findViewById(R.id.tv_good_price).isSelected());

        SearchResultActivity results = start(SearchResultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SearchResultActivity.class).putExtra("keyword", "茶"));
        // Only factories that match the keyword are listed.
        waitFor(() -> texts(results, R.id.view_pager).contains("茗香茶业"));
        assertFalse(texts(results, R.id.view_pager).contains("衣尚服装厂"));
    }
}
