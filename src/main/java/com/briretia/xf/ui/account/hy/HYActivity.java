/*
 * Builds the meeting sign-up screen with a banner, a search box and one tab per meeting category.
 * onInitView sets up the title bar, whose right button opens the user's registrations in
 * HYDDActivity, and then posts two requests through UserApi on the shared handler, tagged 2126 for
 * banner items and 2118 for categories. In handleMsg, msg.what 4002 carries a NewsResponse whose
 * arg1 names the request, and 4001 carries error text. The category reply fills list, and
 * setTabList turns it into the fragments and titles that the pager and tab strip show.
 */
package com.briretia.xf.ui.account.hy;

import android.os.Message;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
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
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HYActivity extends BaseActivity {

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

	/**
	 * Categories parsed from the 2118 reply; this is never null after handleMsg because a null
	 * parse result is replaced with an empty list.
	 */
	List<HYFLBean> list = new ArrayList<>();
	private PagerAdapter pageAdapter;
	/**
	 * setTabList fills mFragments and mTitle together, and the adapter pairs them by index, so
	 * entry i of each belongs to the same tab.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private List<String> mTitle = new ArrayList<>();

	@Override
	protected void handleMsg(Message msg) {
		super.handleMsg(msg);
		if (msg.what == 4002) {
			// The cast is unchecked: the data is a JSON string that each branch parses into its
			// own bean list.
			NewsResponse<String> result = (NewsResponse<String>) msg.obj;
			hideProgress();
			switch (msg.arg1) {
				case 2118:
					list = JSON.parseArray(result.getData(),HYFLBean.class);
					// fastjson's parseArray returns null for null or empty text; replacing it
					// keeps the loop in setTabList from failing, and an empty list gives a pager
					// with no pages.
					if (list == null) {
						list = new ArrayList<>();
					}
					hideProgress();
					setTabList();
					break;
				case 2126:
					// The list may be null when the data is empty, and it is passed to
					// setLunBoData as is.
					List<LunBoBean> lunbo = JSON.parseArray(result.getData(), LunBoBean.class);
					setLunBoData(lunbo, banner);
					break;
			}
		} else if (msg.what == 4001) {
			hideProgress();
			// A failure without an object shows nothing; otherwise the object's toString() is the
			// message shown.
			if (msg.obj != null) {
				showMessage(msg.obj.toString());
			}
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.sxy_activity_tab;
	}

	@Override
	protected void onInitView() {
		super.onInitView();

		topTitle.setTitle("会议报名");
		topTitle.setLeftBackGround(R.drawable.back_white);
		topTitle.setRightText("我的报名");
		// The cast assumes iv_right sits in a RelativeLayout; a parent of any other type throws
		// ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
		// WRAP_CONTENT sizes the right slot to the "我的报名" text instead of a fixed icon size.
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		topTitle.iv_right.setLayoutParams(params);
		topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
			@Override
			public void onRightBtnClick() {
				UiManager.switcher(mContext,HYDDActivity.class);
			}
		});

		topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
			@Override
			public void onLeftBtnClick() {
				finish();
			}
		});
		topTitle.setBgColor(1, this);

		// Each reply is handled by its own arg1 branch, so the banner and the tabs are filled
		// independently of each other.
		getLunbo();
		getList();
	}

	private void setTabList() {
		for (int i = 0; i < list.size(); i++) {
			// The numeric id becomes a string through + "" (for example, id 12 gives "12"), and
			// the name serves as both the fragment argument and the tab label.
			mFragments.add(HYFragment.newInstance(list.get(i).getId() + "", list.get(i).getName()));
			mTitle.add(list.get(i).getName());
		}
		// The adapter is created only after every fragment is added, and setViewPager follows
		// setAdapter so the strip can take its titles from the pager's adapter.
		pageAdapter = new PagerAdapter(getSupportFragmentManager(), mFragments, mTitle);
		viewPager.setAdapter(pageAdapter);
		slidingTabLayout.setViewPager(viewPager);
	}

	@OnClick(R.id.fl_ss)
	public void onViewClicked() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("jumpType",4);
		UiManager.switcher(mContext,map, SearchActivity.class);
	}

	private void getList(){
		HashMap map = new HashMap();
		// Guests send an empty map; userId is added only for logged-in users.
		if (UserUtil.isLogin()){
			map.put("userId", UserUtil.getUserId());
		}
		UserApi.postMethod(handler,mContext,2118,2118,map, Urls.HY_FL_LIST,(BaseActivity)mContext);
	}

	private void getLunbo() {
		HashMap map = new HashMap<>();
		if (UserUtil.isLogin()){
			map.put("userId", UserUtil.getUserId());
		}
		map.put("position", "7");
		UserApi.postMethod(handler, mContext, 2126, 2126, map, Urls.LUNBO,
				(BaseActivity) mContext);
	}
}
