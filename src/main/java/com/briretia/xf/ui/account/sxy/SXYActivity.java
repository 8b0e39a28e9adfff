/*
 * Business-school home screen with a search box, a banner and one tab per course category.
 * onInitView sends two requests, one for banner items and one for categories. handleMsg receives
 * their replies as what 4002, telling them apart by arg1 (2126 banner, 2123 categories), or gets
 * what 4001 carrying a failure message. Once categories arrive, setTabList builds one SXYFragment
 * per category and attaches them to a non-scrolling ViewPager driven by the sliding tab strip.
 */
package com.briretia.xf.ui.account.sxy;

import android.os.Bundle;
import android.os.Message;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.bean.HYFLBean;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SXYActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_ss)
    FrameLayout flSs;

    private PagerAdapter pageAdapter;

    /**
     * Categories from the latest reply, replaced wholesale in handleMsg.
     */
    List<HYFLBean> list = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> newsResponse = (NewsResponse) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 2123:

                        list = JSON.parseArray(newsResponse.getData(), HYFLBean.class);
                        // JSON.parseArray can return null for null or empty input. Swapping in an
                        // empty list keeps setTabList from failing and leaves the pager with no
                        // pages.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        Logger.d(list.size() + "");
                        hideProgress();
                        setTabList();
                        break;
                    case 2126:
                        // Banner items are handed, together with the banner view, to setLunBoData.
                        List<LunBoBean> lunbo = JSON.parseArray(newsResponse.getData(), LunBoBean.class);
                        setLunBoData(lunbo, banner);
                        break;
                }
                break;
            case 4001:
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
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
        topTitle.setTitle("享粉商学院");
        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(1, this);
        //初始化轮播图
        getLunbo();
        getList();

    }

    private void setTabList() {
        // Fragments and titles are appended in the same order, so index i of each refers to
        // category i. The id is passed as a string, for example id 7 becomes "7".
        for (int i = 0; i < list.size(); i++) {
            mFragments.add(SXYFragment.newInstance(list.get(i).getId()+"",list.get(i).getName()));
            mTitle.add(list.get(i).getName());
        }
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the fl_ss click handler to this activity's view tree.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fl_ss)
    public void onViewClicked() {
        HashMap<String, Object> map = new HashMap<>();
        // jumpType 2 is passed as an extra to SearchActivity, which reads it.
        map.put("jumpType", 2);
        UiManager.switcher(mContext,map,SearchActivity.class);
    }

    //获取分类列表
    private void getList() {
        HashMap<String, Object> params = new HashMap<>();
        // userId is sent only when logged in, so guests request the same list without it.
        if (UserUtil.isLogin()) {
            params.put("userId", UserUtil.getUserId());
        }
        // pageSize 1000 asks for the categories in a single page, and no later pages are ever
        // requested here.
        params.put("pageSize", 1000);
        UserApi.postMethod(handler, mContext, 2123, 2123, params, Urls.SXY_FL_LIST, (BaseActivity) mContext);
    }


    //轮播广告
    private void getLunbo() {
        HashMap<String, Object> map = new HashMap<>();
        if (UserUtil.isLogin()) {
            map.put("userId", UserUtil.getUserId());
        }
        map.put("position", "6");
        UserApi.postMethod(handler, mContext, 2126, 2126, map, Urls.LUNBO, (BaseActivity) mContext);
    }
}
