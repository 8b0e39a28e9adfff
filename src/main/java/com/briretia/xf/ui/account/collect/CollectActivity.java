/*
 * Shows the user's collected items in four swipeable tabs, each a BaseReclyListFragment that loads
 * the same collection list URL with a different type from 1 to 4. The title's right button toggles
 * an edit mode, pushes it to all four fragments and reveals the delete bar. Fragments report picks
 * back through onChooseClick, which keeps the chosen ids and the select-all flag. Select-all and
 * delete act only on the tab in currenPosition. A delete posts the joined ids with code 1355, and
 * when handleMsg matches that reply it clears and reloads that tab.
 */
package com.briretia.xf.ui.account.collect;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melladex.base.adapter.PagerAdapter;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.NoScrollViewPager;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseReclyListFragment;
import com.briretia.xf.model.BaseAdapterDataBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectActivity extends BaseActivity implements BaseReclyListFragment.OnCollectChooseClick {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.lay_delete)
    RelativeLayout layDelete;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.layout_all_delete_btn)
    LinearLayout layoutAllDeleteBtn;
    @BindView(R.id.pur_delete_btn)
    Button purDeleteBtn;

    /**
     * Edit mode flag, flipped by the right title button. Each flip is copied to all four
     * fragments, so tabs not on screen stay in step.
     */
    private boolean isAlter = false;//默认不是编辑状态

    private PagerAdapter pageAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitle = new ArrayList<>();

    private BaseReclyListFragment fragmentOne;
    private BaseReclyListFragment fragmentTwo;
    private BaseReclyListFragment fragmentThree;
    private BaseReclyListFragment fragmentFour;

    /**
     * Index of the selected tab, 0 to 3, set only by onPageSelected. It starts at 0 to match
     * setCurrentTab(0) and picks which fragment select-all, delete and the reload after a delete
     * act on.
     */
    private int currenPosition;
    /**
     * Select-all state for the current tab. It is set from a fragment's report in onChooseClick,
     * and the select-all button flips it before sending it to that fragment with setAll.
     */
    boolean isAll;

    public CollectActivity() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.common_activity_tab;
    }

    @Override
    protected void onInitView() {
        showProgress("");
        topTitle.setBgColor(2, (BaseActivity) mContext);
        topTitle.setTitle("收藏");
        topTitle.setLeftButtonVisibility(View.VISIBLE);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setRightText("编辑");
        topTitle.setRightSize(14);

        // Sets the right title view to wrap content in both directions, so the text label set
        // above decides its size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        topTitle.iv_right.setLayoutParams(layoutParams);

        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                hintKbTwo();
                finish();
            }
        });
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // Entering edit mode shows the delete bar and relabels the button 完成; leaving it
                // hides the bar and restores 编辑.
                if (isAlter) {
                    isAlter = false;
                    layDelete.setVisibility(View.GONE);
                    topTitle.setRightText("编辑");
                } else {
                    isAlter = true;
                    layDelete.setVisibility(View.VISIBLE);
                    topTitle.setRightText("完成");
                }

                fragmentOne.setAlter(isAlter);
                fragmentTwo.setAlter(isAlter);
                fragmentThree.setAlter(isAlter);
                fragmentFour.setAlter(isAlter);
            }
        });
        setTabList();

        layDelete.setGravity(View.GONE);
    }

    /**
     * Titles are added in the same order as the fragments in initList, so title i, fragment i and
     * collection type i + 1 all match. Reordering one list without the others mislabels tabs and
     * sends the wrong type on delete.
     */
    private void setTabList() {
        mTitle.add("商品");
        mTitle.add("店铺");
        mTitle.add("特惠");
        mTitle.add("会议");

        initList();
        pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
        viewPager.setAdapter(pageAdapter);

        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(0);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Saved before anything else so the delete and select-all handlers see the new
                // tab; setLastPage is then called only on the newly shown fragment.
                currenPosition = i;
                switch (i) {
                    case 0:
                        fragmentOne.setLastPage();
                        break;

                    case 1:
                        fragmentTwo.setLastPage();
                        break;

                    case 2:
                        fragmentThree.setLastPage();
                        break;

                    case 3:
                        fragmentFour.setLastPage();
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A limit above the four pages keeps every fragment alive, so each one's edit mode and
        // loaded list survive tab switches.
        viewPager.setOffscreenPageLimit(5);
    }


    private void initList() {
        fragmentOne = BaseReclyListFragment.newInstance(getBaseAdapterDataBean(2101, 1));
        fragmentTwo = BaseReclyListFragment.newInstance(getBaseAdapterDataBean(2102, 2));
        fragmentThree = BaseReclyListFragment.newInstance(getBaseAdapterDataBean(2103, 3));
        fragmentFour = BaseReclyListFragment.newInstance(getBaseAdapterDataBean(2104, 4));

        mFragments.add(fragmentOne);
        mFragments.add(fragmentTwo);
        mFragments.add(fragmentThree);
        mFragments.add(fragmentFour);
        fragmentOne.setChooseClick(this);

        fragmentTwo.setChooseClick(this);
        fragmentThree.setChooseClick(this);
        fragmentFour.setChooseClick(this);
    }

    /**
     * Builds the request setup for one tab. It holds an empty map for the next screen and request
     * parameters type, userId and queryId (both set to the current user id). It also sets next
     * status 3, GoodDetailActivity as the target screen and the collection list URL.
     */
    private BaseAdapterDataBean getBaseAdapterDataBean(int HandlerCode, int type) {
        BaseAdapterDataBean baseOne = new BaseAdapterDataBean();
        baseOne.setListType(HandlerCode);

        {
            HashMap<String, Object> mapNextOne = new HashMap<>();
            baseOne.setMapNext(mapNextOne);

        }

        {
            Map<String, Object> mapFromOne = new HashMap<>();
            mapFromOne.put("type", type);
            mapFromOne.put("userId", UserUtil.getUserId());
            mapFromOne.put("queryId", UserUtil.getUserId());
            baseOne.setMapFrom(mapFromOne);
        }

        baseOne.setNextStatus(3);
        baseOne.setClsNext(GoodDetailActivity.class);
        baseOne.setUrls(Urls.FOCUSL_LIST);
        return baseOne;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // 4002 with arg1 1355 is the reply to the request sent by delCollect. Any other arg1
            // only hides the progress indicator.
            case 4002:
                hideProgress();
                NewsResponse respsone = (NewsResponse) msg.obj;
                switch (msg.arg1) {
                    case 1355:
                        // The tab is read when the reply arrives, not when the delete was sent, so
                        // switching tabs while the request is in flight reloads the newly shown
                        // tab.
                        switch (currenPosition) {
                            case 0:
                                fragmentOne.clearAdapter();
                                fragmentOne.onRefresh();
                                break;

                            case 1:
                                fragmentTwo.clearAdapter();
                                fragmentTwo.onRefresh();
                                break;

                            case 2:
                                fragmentThree.clearAdapter();
                                fragmentThree.onRefresh();
                                break;

                            case 3:
                                fragmentFour.clearAdapter();
                                fragmentFour.onRefresh();
                                break;

                        }
                        break;
                }
                break;

            case 4001:
                hideProgress();
                if (msg.obj != null)
                    showMessage(msg.obj.toString());
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    List list = new ArrayList<>();

    /**
     * Called by a fragment when its picks change. listChooseFrom is kept by reference as both list
     * and listChoose, and isAllFrom must not be null because it is unboxed into isAll. The label
     * counts the picks, e.g. 3 ids gives 删除(3) and none gives 删除.
     */
    @Override
    public void onChooseClick(List listFrom, List<String> listChooseFrom, Boolean isAllFrom) {
        list = listChooseFrom;
        listChoose = listChooseFrom;
        isAll = isAllFrom;
        if (isAll)
            btnDelete.setImageResource(R.mipmap.icon_choice_s);
        else
            btnDelete.setImageResource(R.mipmap.icon_choice);
        purDeleteBtn.setText(listChoose.size() > 0 ? "删除(" + listChoose.size() + ")" : "删除");
    }

    List<String> listChoose = new ArrayList<>();

    @OnClick({R.id.layout_all_delete_btn, R.id.pur_delete_btn})
    public void onViewClicked(View view) {
        // list is re-read from the current tab's fragment on every click, so the empty check looks
        // at that tab's loaded items, not at the last reported picks.
        switch (currenPosition) {
            case 0:
                list = fragmentOne.getList();
                break;

            case 1:
                list = fragmentTwo.getList();
                break;

            case 2:
                list = fragmentThree.getList();
                break;

            case 3:
                list = fragmentFour.getList();
                break;

        }
        if (list == null || list.size() <= 0)
            showMessage("暂无收藏");
        else
            switch (view.getId()) {

                case R.id.layout_all_delete_btn:
                    // Flips the local flag and passes it only to the fragment of the current tab.
                    isAll = !isAll;
                    switch (currenPosition) {
                        case 0:
                            fragmentOne.setAll(isAll);
                            break;

                        case 1:
                            fragmentTwo.setAll(isAll);
                            break;

                        case 2:
                            fragmentThree.setAll(isAll);
                            break;

                        case 3:
                            fragmentFour.setAll(isAll);
                            break;

                    }
                    break;

                case R.id.pur_delete_btn:
                    // This check keeps delCollect from running with no ids. With none,
                    // records.length() - 1 would be -1 and substring would throw.
                    if (listChoose == null || listChoose.size() <= 0) {
                        showMessage("请选择后进行删除");
                        return;
                    }
                    delCollect();
                    break;

            }

    }

    /**
     * Sends the delete for the current tab with code 1355, the value handleMsg checks in arg1.
     * type is currenPosition + 1 so it matches the type the tab loaded with, and focusIds is the
     * chosen ids joined by commas.
     */
    private void delCollect() {
        showProgress("");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("type", currenPosition + 1);
        String records = "";
        // Each id gets a trailing comma and the last comma is cut off below, e.g. ["5","9"] builds
        // "5,9," and sends "5,9".
        for (String string : listChoose) {
            records += string + ",";
        }
        map.put("focusIds", records.substring(0, records.length() - 1));
        UserApi.postMethod(handler, mContext, 1355, 1355, map, Urls.SC_QX, (BaseActivity) mContext);
    }
}
