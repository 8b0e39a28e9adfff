/*
 * Shows a screen of discounted-activity goods: a banner on top and one swipeable tab per category,
 * each tab backed by a TJHSFragment. onInitView sets up the title bar and sends two requests, a
 * banner request coded 2126 and a category request coded 2139. Replies come back through
 * handleMsg, which either fills the banner or builds the tabs. The category list, the fragment
 * list and the title list stay in step by index, and the pager adapter is created only once the
 * categories have arrived.
 */
package com.briretia.xf.ui.account.sc;

import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.HYFLBean;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.ui.good.order.OrderListActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 特惠活动
 */
public class TJHSActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;

    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
   @BindView(R.id.banner)
    Banner banner;

    /**
     * Categories from the 2139 reply; the whole list is replaced on each reply, and it is never
     * null after handleMsg because a null parse becomes an empty list.
     */
    List<HYFLBean> list = new ArrayList<>();

    private PagerAdapter pageAdapter;
    /**
     * Pages and tab titles, filled together by setTabList, so index i of each refers to the same
     * category.
     */
    private ArrayList<Fragment> mFragments = new ArrayList();
    private List<String> mTitle = new ArrayList<>();

    @BindView(R.id.fl_ss)
    FrameLayout flSs;


    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        // what 4002 is handled as a reply and routed by arg1, which is matched against the request
        // codes that getLunbo and getList pass to UserApi.postMethod.
        switch (msg.what) {

            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 2126:

                        List<LunBoBean> lunbo = JSON.parseArray(result.getData(), LunBoBean.class);
                        setLunBoData(lunbo,banner);
                        break;
                    case 2139:
                        // fastjson's parseArray can return null for null or empty data, so the
                        // check below keeps setTabList from failing on list.size().
                        list = JSON.parseArray(result.getData(), HYFLBean.class);
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        hideProgress();
                        setTabList();
                        break;


                }
                break;
            //失败
            case 4001:
                hideProgress();
                if (msg.obj != null) showMessage(msg.obj.toString());
                break;

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sxy_activity_tab;
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("特惠活动");
        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setRightText("特惠订单");
        // The cast needs iv_right to sit inside a RelativeLayout, or it throws ClassCastException;
        // wrapping both sizes lets the right-hand view fit the text set above.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        layoutParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(layoutParams2);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // The order list is opened with type "2", the same type value sent in getList.
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "2");
                UiManager.switcher(mContext, map, OrderListActivity.class);

            }
        });
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(1, this);
        getLunbo();
        getList();


    }

    private void setTabList() {

        // Adds one fragment per category, with its numeric id turned into a string by ""+ and its
        // name used as the tab title; an empty list leaves the pager with no pages.
        for (int i = 0; i < list.size(); i++) {
            mFragments.add(TJHSFragment.newInstance(""+list.get(i).getId(),list.get(i).getName()));
            mTitle.add(list.get(i).getName());
        }
        // The adapter is built only after both lists are full, and the tab strip is attached last
        // so it reads the finished pager.
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding follows super.onCreate; onInitView and handleMsg dereference the bound fields,
        // so they must not run before it.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fl_ss})
    public void onViewClicked() {
        HashMap<String, Object> map = new HashMap<>();
        // jumpType 3 is passed to the search screen unchanged.
        map.put("jumpType", 3);
        UiManager.switcher(mContext, map, SearchActivity.class);

    }


    /**
     * 获取列表
     */
    private void getList() {

        HashMap<String, Object> map = new HashMap<>();
        if (UserUtil.isLogin())
            map.put("userId", UserUtil.getUserId());
        // A single request with page size 100 and level "1"; no further page is requested, so the
        // tabs come from this one reply.
        map.put("level", "1");
        map.put("type", "2");
        map.put("pageSize", "100");
        // Casting mContext requires the context to be a BaseActivity; 2139 is the code handleMsg
        // matches in arg1 to build the tabs.
        UserApi.postMethod(handler, mContext, 2139, 2139, map, Urls.DPSPFLLB, (BaseActivity) mContext);
    }

    /**
     * 轮播图
     */

    private void getLunbo() {

        HashMap<String, Object> map = new HashMap<>();
        if (UserUtil.isLogin())
            map.put("userId", UserUtil.getUserId());
        // Sent with position "5"; the reply arrives in handleMsg under code 2126 and goes to
        // setLunBoData together with the bound banner.
        map.put("position", "5");
        UserApi.postMethod(handler, mContext, 2126, 2126, map, Urls.LUNBO, (BaseActivity) mContext);


    }

}
