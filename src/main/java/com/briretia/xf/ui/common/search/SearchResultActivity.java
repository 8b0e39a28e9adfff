/*
 * Shows search results for a keyword in two list tabs, goods and factories, each a
 * BaseReclyListFragment built in setTabList. Each fragment gets a request map with the keyword, an
 * order code and, when a user is logged in, the user id. onInitView fills the search box from the
 * launching intent before setTabList runs, so the first requests carry that keyword. The fields
 * sort and factorySort hold each tab's order. Click handlers change them, redraw the sort bar and
 * send that tab a rebuilt request map, while the keyboard search key refreshes both tabs.
 */
package com.briretia.xf.ui.common.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListFragment;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.viewTopStatus)
    View viewTopStatus;
    @BindView(R.id.back_btn)
    RelativeLayout backBtn;
    @BindView(R.id.et_screen_search)
    EditText etScreenSearch;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_good_new)
    TextView tvGoodNew;
    @BindView(R.id.rl_good_new)
    RelativeLayout rlGoodNew;
    @BindView(R.id.tv_good_sale)
    TextView tvGoodSale;
    @BindView(R.id.rl_good_sale)
    RelativeLayout rlGoodSale;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.iv_good_price)
    ImageView ivGoodPrice;
    @BindView(R.id.rl_good_price)
    LinearLayout rlGoodPrice;
    @BindView(R.id.rl_good_sort)
    RelativeLayout rlGoodSort;
    @BindView(R.id.tv_doctor_consult)
    TextView tvDoctorConsult;
    @BindView(R.id.rl_doctor_consult)
    RelativeLayout rlDoctorConsult;
    @BindView(R.id.tv_doctor_click)
    TextView tvDoctorClick;
    @BindView(R.id.rl_doctor_click)
    RelativeLayout rlDoctorClick;
    @BindView(R.id.rl_doctor_sort)
    RelativeLayout rlDoctorSort;

    /**
     * List fragment for the goods tab (page 0), queried with Urls.GOOD_LIST; it stays null until
     * setTabList runs, which is why each refresh method checks it first.
     */
    private BaseReclyListFragment fragmentThree;
    /**
     * List fragment for the factory tab (page 1), queried with Urls.SHOP_LIST; null-checked the
     * same way before every refresh.
     */
    private BaseReclyListFragment fragmentFour;
    private PagerAdapter pageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    PreferencesManager preferencesManager;

    /**
     * Goods order code read by initGoodSort: 0 newest, 1 sales, 2 price ascending, 3 price
     * descending; it starts at 1, so the sales label is marked first.
     */
    int sort = 1;
    /**
     * Index of the page last reported by onPageSelected; 0 until the user switches tabs.
     */
    private int tabPosition;

    @Override
    protected int getLayoutResource() {
        return R.layout.search_activity_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the requests for both tabs from the current box text. The stored latitude and
     * longitude go into the factory map only when both are non-empty. onRefreshShop then sends the
     * factory fragment a second map holding the keyword and factorySort, so that fragment gets two
     * refresh calls in a row.
     */
    private void onRefreshAll() {
        String latitude = "";
        String longitude = "";
        // Fetched lazily; setTabList does the same, so whichever runs first assigns the shared
        // field.
        if (preferencesManager == null) {
            preferencesManager = PreferencesManager.getInstance();
        }
        preferencesManager.getString("cityId", "");
        latitude = preferencesManager.getString("latitude", "");
        longitude = preferencesManager.getString("longitude", "");
        onRefreshGood();
        if (fragmentFour != null) {
            Map<String, Object> mapFromFour = new HashMap<>();
            if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
                mapFromFour.put("kerword", etScreenSearch.getText().toString());
            }
            if (!StringUtil.isNullOrEmpty(latitude) && !StringUtil.isNullOrEmpty(longitude)) {
                mapFromFour.put("userLatitude", latitude);
                mapFromFour.put("userLongitude", longitude);
            }
            fragmentFour.onRefreshAfaterLocation(mapFromFour);
        }
        onRefreshShop();
    }

    /**
     * Sends the goods fragment a new map rather than the one built in setTabList, so it carries
     * only the keyword and orderType and never queryUserId.
     */
    private void onRefreshGood() {
        if (fragmentThree != null) {
            Map<String, Object> mapFromThree = new HashMap<>();
            if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
                mapFromThree.put("kerword", etScreenSearch.getText().toString());
            }
            // Code 0 (newest) is left out, so that request has no orderType at all; for example
            // sort 2 sends orderType 2, while sort 0 sends nothing for it.
            if (sort > 0) mapFromThree.put("orderType", sort);
            fragmentThree.onRefreshAfaterLocation(mapFromThree);
        }
    }

    /**
     * Factory order code read by initFactorySort: 1 marks the consult label, 2 the click label; it
     * starts at 1.
     */
    int factorySort = 1;

    /**
     * Unlike the goods request, orderType is always put here, taken from factorySort.
     */
    private void onRefreshShop() {
        if (fragmentFour != null) {
            Map<String, Object> mapFromFive = new HashMap<>();
            if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
                mapFromFive.put("kerword", etScreenSearch.getText().toString());
            }
            mapFromFive.put("orderType", factorySort);
            fragmentFour.onRefreshAfaterLocation(mapFromFive);
        }
    }

    @Override
    protected void onInitView() {
        super.onInitView();

        // Null when the intent has no such extra; setText then shows an empty box and no keyword
        // is sent. It is set before setTabList so the initial request maps include it.
        String keyword = getIntent().getStringExtra("keyword");
        etScreenSearch.setText(keyword);
        etScreenSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 键盘上的搜索键：收起键盘并刷新全部列表
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard is hidden using the focused window's token, and returning true
                    // consumes the search action so the editor does not handle it further.
                    InputMethodManager imm = (InputMethodManager) etScreenSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    onRefreshAll();
                    return true;
                }
                return false;
            }
        });
        // In this screen the header shows only the search button; the cancel button is hidden.
        btnCancel.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        setTabList();
    }

    private void setTabList() {
        /***********************************商品********************************************************/
        if (preferencesManager == null) {
            preferencesManager = PreferencesManager.getInstance();
        }
        preferencesManager.getString("cityId", "");
        preferencesManager.getString("latitude", "");
        preferencesManager.getString("longitude", "");
        BaseAdapterDataBean baseThree = new BaseAdapterDataBean();
        baseThree.setListType(1190);
        HashMap<String, Object> mapNextThree = new HashMap<>();
        baseThree.setMapNext(mapNextThree);

        Map<String, Object> mapFromThree = new HashMap<>();
        if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
            mapFromThree.put("kerword", etScreenSearch.getText().toString());
        }
        // Unlike onRefreshGood, the initial goods request always includes orderType, plus
        // queryUserId when a user is logged in.
        mapFromThree.put("orderType", sort);
        if (UserUtil.isLogin()) mapFromThree.put("queryUserId", UserUtil.getUserId());
        baseThree.setMapFrom(mapFromThree);
        baseThree.setFresh(true);//是否需要下拉刷新
        baseThree.setNextStatus(1);//0:不需要分页上拉加载   1:需要分页上拉加载
        baseThree.setUrls(Urls.GOOD_LIST);
        fragmentThree = BaseReclyListFragment.newInstance(baseThree);
        mFragments.add(fragmentThree);

        /***********************************工厂********************************************************/

        BaseAdapterDataBean baseFour = new BaseAdapterDataBean();
        baseFour.setListType(1407);
        HashMap<String, Object> mapNextFour = new HashMap<>();
        baseFour.setMapNext(mapNextFour);

        Map<String, Object> mapFromFour = new HashMap<>();
        if (!StringUtil.isNullOrEmpty(etScreenSearch.getText().toString())) {
            mapFromFour.put("kerword", etScreenSearch.getText().toString());
        }
        // The factory tab starts with orderType taken from sort, not factorySort; both start at 1,
        // so the first factory request matches what initFactorySort marks.
        mapFromFour.put("orderType", sort);
        if (UserUtil.isLogin()) mapFromFour.put("queryUserId", UserUtil.getUserId());
        baseFour.setMapFrom(mapFromFour);
        baseFour.setFresh(true);//是否需要下拉刷新
        baseFour.setNextStatus(1);//0:不需要分页上拉加载   1:需要分页上拉加载
        baseFour.setUrls(Urls.SHOP_LIST);
        fragmentFour = BaseReclyListFragment.newInstance(baseFour);
        mFragments.add(fragmentFour);

        // Titles are added in the same order as mFragments, so index 0 is goods and 1 is
        // factories, matching the cases in setChooseData.
        mTitle.add("商品");
        mTitle.add("工厂");
        // A limit of 5 exceeds the two pages, so ViewPager keeps both fragments retained while the
        // other one is shown.
        viewPager.setOffscreenPageLimit(5);
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);

        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                setChooseData(tabPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for the page shown at start, so the first sort
        // bar is set up here with tabPosition 0.
        setChooseData(tabPosition);
    }

    /**
     * Hides both sort bars, then shows and redraws the one for the given page; a position other
     * than 0 or 1 leaves both hidden.
     */
    private void setChooseData(int position) {
        rlGoodSort.setVisibility(View.GONE);
        rlDoctorSort.setVisibility(View.GONE);
        switch (position) {
            case 0:
                initGoodSort();
                rlGoodSort.setVisibility(View.VISIBLE);
                break;
            case 1:
                rlDoctorSort.setVisibility(View.VISIBLE);
                initFactorySort();
                break;
        }
    }

    /**
     * Clears all three goods labels and resets the price arrow before marking the one that matches
     * sort; a code outside 0 to 3 leaves none marked.
     */
    private void initGoodSort() {
        tvGoodNew.setSelected(false);
        tvGoodSale.setSelected(false);
        tvGoodPrice.setSelected(false);
        ivGoodPrice.setImageResource(R.mipmap.sort_un);
        switch (sort) {
            case 0://最新
                tvGoodNew.setSelected(true);
                break;
            case 1://销量
                tvGoodSale.setSelected(true);
                break;
            case 2://升序
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_up);
                break;
            case 3://降序
                tvGoodPrice.setSelected(true);
                ivGoodPrice.setImageResource(R.mipmap.sort_choose_down);
                break;
        }
    }

    /**
     * Clears both factory labels, then marks the one matching factorySort; any other value leaves
     * both unmarked.
     */
    private void initFactorySort() {
        tvDoctorConsult.setSelected(false);
        tvDoctorClick.setSelected(false);
        switch (factorySort) {
            case 1:
                tvDoctorConsult.setSelected(true);
                break;
            case 2:
                tvDoctorClick.setSelected(true);
                break;
        }
    }

    /**
     * Each sort case sets the order code first, then redraws the bar, then refreshes, because both
     * initGoodSort and the refresh methods read that field.
     */
    @OnClick({R.id.back_btn, R.id.btn_search, R.id.rl_good_new, R.id.rl_good_sale, R.id.rl_good_price,
            R.id.rl_doctor_consult, R.id.rl_doctor_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.rl_good_new://最新
                sort = 0;
                initGoodSort();
                onRefreshGood();
                break;
            case R.id.rl_good_sale://销量
                sort = 1;
                initGoodSort();
                onRefreshGood();
                break;
            case R.id.rl_good_price://价格
                // tvGoodPrice is selected only while sort is 2 or 3. From sales (1), a tap gives 2
                // (ascending); the next tap sees 2 and gives 3 (descending); the next gives 2
                // again.
                if (tvGoodPrice.isSelected()) {
                    if (sort == 3) {
                        sort = 2;
                    } else {
                        sort = 3;
                    }
                } else {
                    sort = 2;
                }
                initGoodSort();
                onRefreshGood();
                break;

            case R.id.rl_doctor_consult:
                factorySort = 1;
                initFactorySort();
                onRefreshShop();
                break;
            case R.id.rl_doctor_click:
                factorySort = 2;
                initFactorySort();
                onRefreshShop();
                break;
        }
    }
}
