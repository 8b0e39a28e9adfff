/*
 * Shows a two-tab message screen: a title bar whose back button closes the activity, and a sliding
 * tab strip over a NoScrollViewPager. onInitView builds one MessageFragment per tab. Each fragment
 * gets a MessageTypeBean whose id (1 or 2) becomes the category it requests and picks its row
 * adapter. The fragments and tab titles are then wired into the pager and the tab strip.
 */
package com.briretia.xf.ui.common.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.ui.common.message.bean.MessageTypeBean;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Pager pages and their tab labels; both lists are filled in the same order, so index 0 is the
     * first tab in each.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();
    private PagerAdapter pageAdapter;

    private MessageFragment fragmentOne;
    private MessageFragment fragmentTwo;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_tab;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("消息中心");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        setTabList();
    }

    private void setTabList(){
        // Type id 1 and tab position 0; the second tab uses id 2 and position 1.
        fragmentOne = MessageFragment.newInstance(new MessageTypeBean(1L, "系统消息"), 0);
        mFragments.add(fragmentOne);

        fragmentTwo = MessageFragment.newInstance(new MessageTypeBean(2L, "订单消息"), 1);
        mFragments.add(fragmentTwo);

        mTitle.add("系统消息");
        mTitle.add("订单消息");
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        // Called after setAdapter so the tab strip is built from the two pages already added.
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
