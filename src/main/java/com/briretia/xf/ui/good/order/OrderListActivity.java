/*
 * Shows a title bar over a five-tab pager of order lists. Each tab is a generic recycler-list
 * fragment configured by a data bean. Every bean carries the same list endpoint, the user id and
 * the order type from the intent, and every tab but the first also carries a status filter from 1
 * to 4. Each bean names the order-detail activity as its next screen. The starting tab comes from
 * the intent's "position" extra. The title bar's right button opens a separate refund and
 * after-sales list screen, built from a bean of the same kind.
 */
package com.briretia.xf.ui.good.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListActivity;
import com.briretia.xf.base.BaseReclyListFragment;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.ui.good.order.returns.OrderGoodReturnDetailActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity {

    /**
     * The pager pages in tab order. initList fills this list once, and it goes to the adapter
     * together with mTitle, so both lists must keep the same length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private BaseReclyListFragment fragmentOne;//全部订单
    private BaseReclyListFragment fragmentTwo;
    private BaseReclyListFragment fragmentThree;
    private BaseReclyListFragment fragmentFour;
    private BaseReclyListFragment fragmentFive;
    private List<String> mTitle = new ArrayList<>();
    /**
     * Index of the tab shown first, taken from the intent and defaulting to 0, the all-orders tab.
     */
    private int position;
    private PagerAdapter pageAdapter;
    /**
     * Order type from the intent's "type" extra. It is set in onInitView and read by initList, so
     * each tab's request map holds whatever value the field has when setTabList runs.
     */
    String type;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setTabList, which uses it to select both the tab and the pager page.
        position = getIntent().getIntExtra("position", 0);
        setTabList();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        type = getIntent().getStringExtra("type");
        // A missing "type" extra makes this call throw. "1" picks the first title, and any other
        // value picks the second.
        topTitle.setTitle(type.equals("1")?"我的订单":"特惠订单");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3,this);
        topTitle.setRightText("退款售后");
        topTitle.setRightSize(14.0F);
        // The cast needs the right view's parent to be a RelativeLayout. Its width and height are
        // switched to wrap content before the right button is made visible.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(params);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                orderListReturn();
            }
        });
    }
    /**
     * Builds a list configuration for the refund list, with the user id as a request parameter,
     * the return list endpoint, and the return-detail activity as the next screen. It then opens
     * the generic list activity, passing the bean under the key "baseAdpterDataBean".
     */
    private void orderListReturn() {
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();
        baseOne.setListType(1110);
        HashMap mapNext = new HashMap<>();
        baseOne.setMapNext(mapNext);

        HashMap mapFrom = new HashMap();
        mapFrom.put("userId", UserUtil.getUserId());
        baseOne.setMapFrom(mapFrom);

        baseOne.setTitle("退款售后");//标题
        baseOne.setNextStatus(1);//跳转类型
        baseOne.setClsNext(OrderGoodReturnDetailActivity.class);
        baseOne.setUrls(Urls.RETURN_LIST);//请求接口

        HashMap<String, Object> map = new HashMap<>();
        map.put("baseAdpterDataBean", baseOne);
        UiManager.switcher(mContext, map, BaseReclyListActivity.class);
    }
    /**
     * Titles are added in the same order in which initList adds fragments, because the adapter
     * pairs the two lists. The tab layout and the pager are both set to position so that the
     * highlighted tab and the visible page agree.
     */
    private void setTabList() {
        mTitle.add("全部");
        mTitle.add("待支付");
        mTitle.add("待发货");
        mTitle.add("待收货");
        mTitle.add("待评价");
        initList();
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * The five beans differ only in list type and status filter. The first tab sends no status,
     * and the next four send 1, 2, 3 and 4 in that order, paired by index with the titles in
     * setTabList. All five use the same endpoint and the same next activity.
     */
    private void initList() {
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();
        baseOne.setListType(1105);
        HashMap mapNextOne = new HashMap<>();
        baseOne.setMapNext(mapNextOne);
        baseOne.setClsNext(OrderGoodDetailActivity.class);

        Map mapFromOne = new HashMap();
        mapFromOne.put("userId", UserUtil.getUserId());
        mapFromOne.put("type",type);
        baseOne.setMapFrom(mapFromOne);

        baseOne.setNextStatus(1);
        baseOne.setUrls(Urls.ORDER_LIST_GOOD);


        fragmentOne = BaseReclyListFragment.newInstance(baseOne);
        mFragments.add(fragmentOne);

        BaseAdapterDataBean baseTwo = new BaseAdapterDataBean();
        baseTwo.setListType(1106);
        HashMap mapNextTwo = new HashMap<>();
        baseTwo.setMapNext(mapNextTwo);
        baseTwo.setClsNext(OrderGoodDetailActivity.class);

        Map mapFromTwo = new HashMap();
        mapFromTwo.put("userId", UserUtil.getUserId());
        // Status 1 goes with the second title added in setTabList.
        mapFromTwo.put("status", 1);
        mapFromTwo.put("type",type);
        baseTwo.setMapFrom(mapFromTwo);

        baseTwo.setNextStatus(1);
        baseTwo.setUrls(Urls.ORDER_LIST_GOOD);

        fragmentTwo = BaseReclyListFragment.newInstance(baseTwo);
        mFragments.add(fragmentTwo);

        BaseAdapterDataBean baseThree = new BaseAdapterDataBean();
        baseThree.setListType(1107);
        HashMap mapNextThree = new HashMap<>();
        baseThree.setMapNext(mapNextThree);
        baseThree.setClsNext(OrderGoodDetailActivity.class);

        Map mapFromThree = new HashMap();
        mapFromThree.put("userId", UserUtil.getUserId());
        mapFromThree.put("status", 2);
        mapFromThree.put("type",type);
        baseThree.setMapFrom(mapFromThree);

        baseThree.setNextStatus(1);
        baseThree.setUrls(Urls.ORDER_LIST_GOOD);

        fragmentThree = BaseReclyListFragment.newInstance(baseThree);
        mFragments.add(fragmentThree);

        BaseAdapterDataBean baseFour = new BaseAdapterDataBean();
        baseFour.setListType(1108);
        HashMap mapNextFour= new HashMap<>();
        baseFour.setMapNext(mapNextFour);
        baseFour.setClsNext(OrderGoodDetailActivity.class);

        Map mapFromFour = new HashMap();
        mapFromFour.put("userId", UserUtil.getUserId());
        mapFromFour.put("status", 3);
        mapFromFour.put("type",type);
        baseFour.setMapFrom(mapFromFour);

        baseFour.setNextStatus(1);
        baseFour.setUrls(Urls.ORDER_LIST_GOOD);

        fragmentFour = BaseReclyListFragment.newInstance(baseFour);
        mFragments.add(fragmentFour);

        BaseAdapterDataBean baseFive = new BaseAdapterDataBean();
        baseFive.setListType(1109);
        HashMap mapNextFive= new HashMap<>();
        baseFive.setMapNext(mapNextFive);
        baseFive.setClsNext(OrderGoodDetailActivity.class);

        Map mapFromFive = new HashMap();
        mapFromFive.put("userId", UserUtil.getUserId());
        // Status 4 goes with the last title, the fifth page.
        mapFromFive.put("status", 4);
        mapFromFive.put("type",type);
        baseFive.setMapFrom(mapFromFive);

        baseFive.setNextStatus(1);
        baseFive.setUrls(Urls.ORDER_LIST_GOOD);

        fragmentFive = BaseReclyListFragment.newInstance(baseFive);
        mFragments.add(fragmentFive);
    }
}
