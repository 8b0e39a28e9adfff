/*
 * Shows the signed-in user's coupons as three swipeable tabs (未使用, 已使用, 已过期), each a
 * BaseReclyListFragment that loads its own list from Urls.USER_COUPON. onInitView sets up the
 * title bar and then calls setTabList, which builds one BaseAdapterDataBean per tab, wraps each in
 * a fragment and hands the fragments and titles together to a PagerAdapter. The tabs share the
 * endpoint and user id and differ in list type and the "status" request value.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/**
 * 优惠券
 */
public class CouponActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Adapter that pairs mFragments and mTitle by position, so the two lists must stay the same
     * length and in the same order.
     */
    private PagerAdapter pageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    /**
     * Kept as fields so each tab's fragment can be reached after creation; each is also held in
     * mFragments.
     */
    private BaseReclyListFragment fragmentOne, fragmentTwo, fragmentThree;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_tab;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("优惠券");
        // Closing the activity is the only action of the title bar's left button.
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        topTitle.setBgColor(3,CouponActivity.this);
        // Tabs are built only after the title bar is set up, since setTabList needs the bound
        // viewPager and slidingTabLayout.
        setTabList();
    }

    /**
     * Builds the three tab configurations in a fixed order: status 1 with list type 1125, status 2
     * with 1126, status 3 with 1127. The n-th fragment added here is shown under the n-th title
     * added below.
     */
    private void setTabList() {
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean() ;
        baseOne.setListType(1125) ;
        // The next-page map starts empty; the list fragment receives it through setMapNext.
        HashMap mapNextOne = new HashMap() ;
        baseOne.setMapNext(mapNextOne);
        Map mapFromOne = new HashMap() ;
        // Each tab sends the current user id plus its own status value as request parameters.
        mapFromOne.put("userId", UserUtil.getUserId()) ;
        mapFromOne.put("status", 1) ;
        baseOne.setMapFrom(mapFromOne);
        baseOne.setFresh(true);
        baseOne.setNextStatus(0);
        baseOne.setUrls(Urls.USER_COUPON);
        fragmentOne = BaseReclyListFragment.newInstance(baseOne) ;
        mFragments.add(fragmentOne);

        BaseAdapterDataBean baseTwo = new BaseAdapterDataBean() ;
        baseTwo.setListType(1126) ;
        HashMap mapNextTwo = new HashMap() ;
        baseTwo.setMapNext(mapNextTwo);
        Map mapFromTwo = new HashMap() ;
        mapFromTwo.put("userId", UserUtil.getUserId()) ;
        mapFromTwo.put("status", 2) ;
        baseTwo.setMapFrom(mapFromTwo);
        baseTwo.setFresh(true);
        baseTwo.setNextStatus(0);
        baseTwo.setUrls(Urls.USER_COUPON);
        fragmentTwo = BaseReclyListFragment.newInstance(baseTwo) ;
        mFragments.add(fragmentTwo);

        BaseAdapterDataBean baseThree = new BaseAdapterDataBean() ;
        baseThree.setListType(1127) ;
        HashMap mapNextThree = new HashMap() ;
        baseThree.setMapNext(mapNextThree);
        Map mapFromThree = new HashMap() ;
        mapFromThree.put("userId", UserUtil.getUserId()) ;
        mapFromThree.put("status", 3) ;
        baseThree.setMapFrom(mapFromThree);
        baseThree.setNextStatus(0);
        baseThree.setUrls(Urls.USER_COUPON);
        fragmentThree = BaseReclyListFragment.newInstance(baseThree) ;
        mFragments.add(fragmentThree);

        // Titles are added in the same order as the fragments, so "未使用" labels the status-1 list
        // and "已过期" the status-3 list.
        mTitle.add("未使用");
        mTitle.add("已使用");
        mTitle.add("已过期");

        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        // The adapter is set before the tab layout is attached, so the tab layout has the pages
        // and titles to build its tabs from.
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate ( savedInstanceState) ;
        // ButterKnife looks up the @BindView ids in the activity's window, so the layout has to be
        // in place when this runs.
        ButterKnife.bind(this);
    }
}
