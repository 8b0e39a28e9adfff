/*
 * Shows the user's meeting registrations in four tabs: all, awaiting payment, successful and
 * ended. onCreate reads the starting tab index from the position extra and calls setTabList.
 * setTabList adds the titles, has initList build one BaseReclyListFragment per tab, and hands both
 * lists to the pager and tab strip. Each fragment is set up by a BaseAdapterDataBean that carries
 * the user id and, on every tab except the first, a status filter of 1, 2 or 3. All four use the
 * same order-list URL and name HYOrderDetailActivity as the next screen.
 */
package com.briretia.xf.ui.account.hy;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListFragment;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HYDDActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private PagerAdapter pageAdapter;

    /**
     * Index of the tab shown first, taken from the position extra and 0 (the all tab) when absent;
     * only values 0 to 3 match a tab.
     */
    private int position;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTabList uses viewPager and slidingTabLayout, so both must already be bound by the
        // time super.onCreate returns.
        position = getIntent().getIntExtra("position", 0);
        setTabList();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("我的报名");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        topTitle.setRightSize(14);
    }

    private void setTabList() {
        // Title order must match the fragment order in initList, because the adapter pairs them by
        // index.
        mTitle.add("全部");
        mTitle.add("待支付");
        mTitle.add("报名成功");
        mTitle.add("已结束");
        initList();
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // Setting both the strip and the pager makes the highlighted tab and the visible page
        // agree from the start.
        slidingTabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    private void initList() {
        //全部
        BaseAdapterDataBean b1 = new BaseAdapterDataBean();
        // Each tab gets a distinct list type, 2106 to 2109 in tab order.
        b1.setListType(2106);
        HashMap map1 = new HashMap<>();
        // mapNext is an empty map on every tab.
        b1.setMapNext(map1);
        b1.setClsNext(HYOrderDetailActivity.class);
        Map map7 = new HashMap<>();
        // No status key is set here, so this tab's request covers every status; the next three
        // tabs add status 1, 2 and 3.
        map7.put("userId", UserUtil.getUserId());
        b1.setMapFrom(map7);
        b1.setNextStatus(1);
        b1.setUrls(Urls.HY_DD_LIST);
        mFragments.add(BaseReclyListFragment.newInstance(b1));

        //待支付
        BaseAdapterDataBean b2 = new BaseAdapterDataBean();
        b2.setListType(2107);
        HashMap map2 = new HashMap<>();
        b2.setMapNext(map2);
        b2.setClsNext(HYOrderDetailActivity.class);
        Map map3 = new HashMap<>();
        map3.put("userId", UserUtil.getUserId());
        // Status 1 goes with the 待支付 tab, and 2 and 3 follow for 报名成功 and 已结束.
        map3.put("status", 1);
        b2.setMapFrom(map3);
        b2.setNextStatus(1);
        b2.setUrls(Urls.HY_DD_LIST);
        mFragments.add(BaseReclyListFragment.newInstance(b2));

        //报名成功
        BaseAdapterDataBean b3 = new BaseAdapterDataBean();
        b3.setListType(2108);
        HashMap map4 = new HashMap<>();
        b3.setMapNext(map4);
        b3.setClsNext(HYOrderDetailActivity.class);
        Map map5 = new HashMap<>();
        map5.put("userId", UserUtil.getUserId());
        map5.put("status", 2);
        b3.setMapFrom(map5);
        b3.setNextStatus(1);
        b3.setUrls(Urls.HY_DD_LIST);
        mFragments.add(BaseReclyListFragment.newInstance(b3));

        //已结束
        BaseAdapterDataBean b4 = new BaseAdapterDataBean();
        b4.setListType(2109);
        HashMap map6 = new HashMap<>();
        b4.setMapNext(map6);
        b4.setClsNext(HYOrderDetailActivity.class);
        Map map8 = new HashMap<>();
        map8.put("userId", UserUtil.getUserId());
        map8.put("status", 3);
        b4.setMapFrom(map8);
        b4.setNextStatus(1);
        b4.setUrls(Urls.HY_DD_LIST);
        mFragments.add(BaseReclyListFragment.newInstance(b4));
    }
}
