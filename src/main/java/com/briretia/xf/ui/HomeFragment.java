/*
 * Home tab screen that sends POST requests through UserApi, each tagged with a request code and
 * the success code 1157, and receives their results as Messages in handleMsg on the fragment's
 * handler. Successful replies fill the lists behind the recommended-goods row, the paged shop
 * grid, the category tabs, the banner and the text ticker, and also store user info and app
 * parameters in PreferencesManager. The shop grid's state, pageIndex and chooseBottom, is shared
 * by the category-tab click, the load-more listener, the category reply and getShopList.
 * onInitView sizes the header, banner and recommended row, builds the three adapters, installs
 * pull-to-refresh and sends the first batch of requests.
 */
package com.briretia.xf.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.control.ScreenUtil;
import com.melladex.base.control.StatusBarUtil;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.base.BaseFragment;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.model.ParamsBean;
import com.briretia.xf.model.UserBean;
import com.briretia.xf.ui.account.SearchResultActivityLB;
import com.briretia.xf.ui.account.bean.DPLBBean;
import com.briretia.xf.ui.common.WebviewContentActivity;
import com.briretia.xf.ui.common.adapter.ExitEvent;
import com.briretia.xf.ui.common.message.MessageActivity;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.ui.good.adapter.GoodListHomeAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.ShopCateBean;
import com.briretia.xf.ui.good.cate.CateHomeBottomAdapter;
import com.briretia.xf.ui.shop.adapter.HomeShopListAdapter;
import com.briretia.xf.ui.shop.bean.ShopBean;
import com.briretia.xf.utils.PreferencesManager;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;
import com.briretia.xf.widget.StickyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseFragment {
	
	/**
	 * Bound by ButterKnife in onCreateView; unbind in onDestroyView sets them back to null, which
	 * is why onPause and onResume check banner and tbv before use.
	 */
	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.recly_view_recommed)
	RecyclerView reclyViewRecommed;
	@BindView(R.id.recly_view_shop)
	RecyclerView reclyViewShop;
	@BindView(R.id.recly_view_good_cate)
	RecyclerView reclyViewGoodCate;
	@BindView(R.id.ll_notice)
	LinearLayout llNotice;
	@BindView(R.id.scroll)
	StickyScrollView scroll;
	@BindView(R.id.ll_recommed_more)
	LinearLayout llRecommedMore;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.ll_shop_more)
	LinearLayout llShopMore;
	@BindView(R.id.refreshLayoutOut)
	SmartRefreshLayout refreshLayoutOut;
	@BindView(R.id.iv_finish)
	ImageView ivFinish;
	@BindView(R.id.viewTop)
	View viewTop;
	@BindView(R.id.ll_recommed)
	LinearLayout llRecommed;
	@BindView(R.id.lay_search_btn)
	LinearLayout laySearchBtn;
	@BindView(R.id.rl_msg)
	RelativeLayout rlMsg;
	@BindView(R.id.top_title)
	LinearLayout topTitle;
	@BindView(R.id.tv_title_header)
	TextView tvTitleHeader;
	@BindView(R.id.iv_right)
	TextView ivRight;
	@BindView(R.id.tbv)
	TextBannerView tbv;
	@BindView(R.id.view_top_top)
	View viewTopTop;
	/**
	 * Replaced in onInitView by the status bar height, or by 50dp when status bar font change is
	 * not supported.
	 */
	int heightTop = 100;
	@BindView(R.id.ll_cate_xuanfu)
	LinearLayout llCateXuanfu;
	private ParamsBean paramsBean;
	/**
	 * The adapters are built over these three lists, and every change made to them here is
	 * followed by notifyDataSetChanged.
	 */
	private List<GoodBean> listGood = new ArrayList<>();
	private List<ShopBean> list = new ArrayList<>();
	private List<ShopCateBean> listCateBottom = new ArrayList<>();
	private HomeShopListAdapter adapter;
	private GoodListHomeAdapter adapterGood;
	private CateHomeBottomAdapter cateHomeBottomAdapter;
	private GridLayoutManager gridLayoutManagerGood;
	private Unbinder unbinder;
	/**
	 * One-based page of the shop grid: raised before each load-more request, reset to 1 on a
	 * category change, and lowered again when a shop-list request fails.
	 */
	int pageIndex = 1;
	/**
	 * Null, or an entry with id 0, makes getShopList ask for the hot list instead of a category.
	 */
	ShopCateBean chooseBottom;

	@Override
	protected int getLayoutResource() {
		return R.layout.tab_home;
	}

	@Override
	protected void handleMsg(Message msg) {
		super.handleMsg(msg);
		switch (msg.what) {
			// Error path: stops both refresh spinners whatever request failed, and shows the error
			// text when one is supplied.
			case 4001:
				hideProgress();
				refreshLayoutOut.finishRefresh();
				refreshLayout.finishLoadMore();
				// A failed load-more leaves the page where it was, so the next one asks for it again.
				if (msg.arg1 == 1406 && pageIndex > 1) {
					pageIndex--;
				}
				if (msg.obj != null) {
					showMessage(msg.obj.toString());
				}
				break;
			case 4002:
				// Every 4002 message is cast to NewsResponse<String>; arg1 carries the request
				// code and arg2 the success code passed to postMethod.
				final NewsResponse<String> result = (NewsResponse<String>) msg.obj;
				// Any other arg2 falls through without touching the views or the lists.
				if (1157 == msg.arg2) {// 成功
					hideProgress();
					refreshLayoutOut.finishRefresh();
						// 解析数据
						switch (msg.arg1) {
						case 1010:
							hideProgress();
								// The raw JSON is stored before it is parsed.
								PreferencesManager.getInstance().setUserInfo(result.getData());
								UserBean user = JSON.parseObject(result.getData(), UserBean.class);
							break;

						case 1133:
								paramsBean = GsonUtil.getObject(result.getData(), ParamsBean.class);
								// The raw JSON is stored under "param" even if parsing yields
								// null; only the id save is guarded.
								PreferencesManager.getInstance().putString("param",result.getData());
								if(paramsBean!=null) {// 存储环信id
									PreferencesManager.getInstance().setEasemobId(paramsBean.getEasemobId());
								}
							break;
						case 1190:
								// Rows are appended rather than replaced; the request always asks
								// for page 1 and is only sent from updata.
								List<GoodBean> listFromGood = GsonUtil.GsonToList(result.getData(), GoodBean.class);
								if(listFromGood!=null&&listFromGood.size()>0) {
									listGood.addAll(listFromGood);
								}
								adapterGood.notifyDataSetChanged();
							break;
							case 2153:
								// The ticker texts and beanList share the same order, so a click
								// on item i opens beanList entry i: clicking the second text
								// passes beanList.get(1)'s name and content to
								// WebviewContentActivity.
								final List<DPLBBean> beanList = JSON.parseArray(result.getData(), DPLBBean.class);
								List<String> strings=new ArrayList<>();
								for (int i = 0; i <beanList.size() ; i++) {
									strings.add(beanList.get(i).getName());
								}
								tbv.setDatas(strings);
								tbv.setItemOnClickListener(new ITextBannerItemClickListener() {
									@Override
									public void onItemClick(String s, int i) {
										DPLBBean dplbBean = beanList.get(i);
										Map<String, Object> map=new HashMap<>();
										map.put("title",dplbBean.getName());
										map.put("content",dplbBean.getContent());
										UiManager.switcher(mContext,map, WebviewContentActivity.class);
									}
								});
							break;
						// Page 1 replaces the grid, later pages append: after a tab click
						// pageIndex is 1 and list is cleared, and a load-more then asks for page 2
						// and adds its rows below.
						case 1406:
							refreshLayout.finishRefresh();
							refreshLayout.finishLoadMore();
							List<ShopBean> listFrom = GsonUtil.GsonToList(result.getData(), ShopBean.class);
							if (pageIndex == 1) {
								list.clear();
							}
							if (listFrom != null && listFrom.size() > 0) {
								list.addAll(listFrom);
							}
							if (pageIndex == 1) {
								// On a first page the selection and scroll go back to the top, and
								// the height is reset to WRAP_CONTENT so the grid re-measures for
								// the new row count.
								adapter.setPostion(0);
								reclyViewShop.scrollToPosition(0);
								if (pageIndex == 1) {
									ViewGroup.LayoutParams layPramsGood = reclyViewShop.getLayoutParams();
									layPramsGood.height = ViewGroup.LayoutParams.WRAP_CONTENT;
									reclyViewShop
											.setLayoutParams(layPramsGood);
								}
							}
							adapter.notifyDataSetChanged();
							// Load-more stays enabled when the reply has no page info; it is
							// turned off only when page info says there is no next page.
							if (result.getPage() != null && !result.getPage().isHasNext()) {
								refreshLayout.setEnableLoadMore(false);
							} else {
								refreshLayout.setEnableLoadMore(true);
							}
							break;
						case 1174:
							// Banner entries are handed to setLunBoData together with the banner
							// view.
							List<LunBoBean> lunbo = GsonUtil.GsonToList(result.getData(), LunBoBean.class);
							setLunBoData(lunbo,banner);
							break;
						case 2126:
							// A null or empty reply keeps the old tabs; otherwise a synthetic id-0
							// "热门" entry is put first, so position 0 means the hot list, selected,
							// and its first page is loaded.
							List<ShopCateBean> topTypeBeans = GsonUtil.GsonToList(result.getData(), ShopCateBean.class);
							if (topTypeBeans != null && topTypeBeans.size()>0) {
								listCateBottom.clear();
								listCateBottom.add(new ShopCateBean(0L, "热门"));
								listCateBottom.addAll(topTypeBeans);
								cateHomeBottomAdapter.setPostion(0);
								cateHomeBottomAdapter.notifyDataSetChanged();
								chooseBottom = listCateBottom.get(0);
								pageIndex = 1;
								getShopList();
							}
							break;
						default:
							break;
					}
				}
				break;
			default:
				break;
		}
	}


	@Override
	public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
		View rootView = super.onCreateView( inflater,  container,  savedInstanceState);
		// Binding happens after the base class has inflated the root view.
		unbinder = ButterKnife.bind(this,rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	protected void onInitView() {
		super.onInitView();
		heightTop=getStatusBarHeight();
		// When supported, the spacer gets the status bar height; otherwise it is hidden and the
		// status bar is shown by StatusBarUtil.
		if (StatusBarUtil.isSupportStatusBarFontChange()){
			viewTop.setVisibility(View.VISIBLE);
			viewTop.getLayoutParams().height=getStatusBarHeight();
			viewTop.setLayoutParams(viewTop.getLayoutParams());
		}else {
			viewTop.setVisibility(View.GONE);
			StatusBarUtil.setStatusShow((Activity) mContext);
			heightTop=ScreenUtil.dp2px(mContext,50);
		}
		// heightTop is applied again here, so the spacer ends at the status bar height when
		// supported, or 50dp while hidden.
		ViewGroup.LayoutParams lay=viewTop.getLayoutParams();
		lay.height=heightTop;
		viewTop.setLayoutParams(lay);
		ViewGroup.LayoutParams layPrams=banner.getLayoutParams();
		// Keeps a 351:140 width-to-height ratio with integer division: a displayWidth of 1080
		// gives 1080*140/351 = 430.
		layPrams.height=displayWidth*140/351;
		banner.setLayoutParams(layPrams);

		ViewGroup.LayoutParams layPramsLL=llRecommed.getLayoutParams();
		// Room for one row of three items across the width less 56dp, plus 120dp: at 3px per dp on
		// a 1080px screen that is 360 + (1080-168)/3 = 664.
		layPramsLL.height=ScreenUtil.dp2px(mContext,120)+(ScreenUtil.getScreenWidth(mContext)-ScreenUtil.dp2px(mContext,56))/3;
		llRecommed.setLayoutParams(layPramsLL);
		// The adapters must exist before any reply arrives, because handleMsg calls
		// notifyDataSetChanged on them.
		setGoodList();
		setShopList();
		setCateBottom();
		refreshLayoutOut.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Pull-to-refresh reloads the banner and parameters, and the categories only while
				// none are loaded; the recommended goods and ticker are not reloaded.
				getLunbo();
				if(listCateBottom==null||listCateBottom.size()<=0){
					getCate();
				}
				getParam();
			}
		});
		// The outer layout only refreshes; paging belongs to the inner refreshLayout.
		refreshLayoutOut.setEnableLoadMore(false);
		updata();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Banner and ticker animations run only while the fragment is resumed.
		if(banner!=null){
			banner.stop();
		}
		if (tbv != null) {
			tbv.stopViewAnimator();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(banner!=null) {
			banner.start();
		}
		if (tbv != null) {
			tbv.startViewAnimator();
		}
		// User info is fetched again on every resume while logged in.
		if (UserUtil.isLogin()) {
			getUserInfo();
		}
	}


	@OnClick({R.id.ll_recommed_more, R.id.ll_shop_more, R.id.lay_search_btn, R.id.rl_msg})
	public void onViewClicked(View view) {
		Map<String,Object> map=new HashMap<>();
		switch (view.getId()) {
			case R.id.ll_recommed_more:
				map.put("jumpType",1);
				UiManager.switcher(mContext,map, SearchResultActivityLB.class);
				break;
			case R.id.ll_shop_more:
				// Posts an ExitEvent with index 1 on the default EventBus instead of opening a
				// screen.
				ExitEvent event = new ExitEvent();
				event.index = 1;
				EventBus.getDefault().post(event);
				break;
			case R.id.lay_search_btn:
				map.put("jumpType",1);
				UiManager.switcher(mContext,map, SearchActivity.class);
				break;
				case R.id.rl_msg:
					// The message screen needs a login; otherwise the login flow is started and
					// nothing opens.
					if (!UserUtil.isLogin()){
						UserUtil.loginOperate(mContext);
						return;
					}
					UiManager.switcher(mContext,MessageActivity.class);
					break;
			default:
				break;
		}
	}

	private void updata() {
		// A successful category reply also loads the first shop page, so the shop grid has no
		// separate request here.
		getCate();
		// 商品列表
		getGoodRecommedList();
		getLunbo();
		getParam();
		getGGLB();
	}

	private void getGoodRecommedList() {
		Map<String, Object> map = new HashMap<>();
		// Only the first page of top items is asked for.
		map.put("pageIndex", 1);
		map.put("type", 1);
		map.put("isTop", 1);
		UserApi.postMethod(handler, mContext, 1190, 1157, map, Urls.GOOD_LIST, (BaseActivity) mContext);
	}

	private void setGoodList() {
		reclyViewRecommed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		adapterGood = new GoodListHomeAdapter(mContext, listGood);
		adapterGood.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Map<String, Object> map = new HashMap<>();
				map.put("id", listGood.get(position).getId() + "");
				map.put("type", "1");
				UiManager.switcher(mContext, map, GoodDetailActivity.class);
			}
		});
		reclyViewRecommed.setAdapter(adapterGood);
	}

	private void setShopList() {
		// The inner layout only loads more; refreshing is left to the outer layout.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page is raised before the request, and a failed 1406 reply in handleMsg
				// lowers it again.
				pageIndex++;
				getShopList();
			}
		});
		// Four columns.
		gridLayoutManagerGood=new GridLayoutManager(mContext,4 );
		reclyViewShop.setLayoutManager(gridLayoutManagerGood);
		adapter = new HomeShopListAdapter(mContext, list);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Only entries with a positive id open a shop page.
				if(list.get(position).getId()>0) {
					Map<String, Object> map = new HashMap<>();
					map.put("id", list.get(position).getId() + "");
					UiManager.switcher(mContext, map, DPActivity.class);
				}
			}
		});
		reclyViewShop.setAdapter(adapter);
	}

	private void setCateBottom() {
		reclyViewGoodCate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
		cateHomeBottomAdapter = new CateHomeBottomAdapter(mContext, listCateBottom);
		cateHomeBottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A tab click moves the highlight, remembers the category and restarts paging at
				// page 1.
				cateHomeBottomAdapter.setPostion(position);
				cateHomeBottomAdapter.notifyDataSetChanged();
				chooseBottom=listCateBottom.get(position);
				pageIndex=1;
				getShopList();
			}
		});
		reclyViewGoodCate.setAdapter(cateHomeBottomAdapter);
	}
	
	private void getUserInfo() {
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// The current user's id is sent as both userId and toUserId.
		paramMap.put("userId", UserUtil.getUserId());
		paramMap.put("toUserId", UserUtil.getUserId());
		UserApi.postMethod(handler, mContext, 1010, 1157, paramMap, Urls.USERINFO, (BaseActivity) mContext);
	}

	private void getParam() {
		// No parameters are sent.
		UserApi.postMethod(handler, mContext, 1133, 1157, null, Urls.APP_PARAM, (BaseActivity) mContext);
	}

	private void getCate() {
		Map<String, Object> map = new HashMap<>();
		// An empty parameter map is sent.
		UserApi.postMethod(handler, mContext, 2126, 1157, map, Urls.SHOP_CATE_LIST, (BaseActivity) mContext);
	}

	private void getLunbo() {
		Map<String, Object> map = new HashMap<>();
		map.put("position", 1);
		UserApi.postMethod(handler, mContext, 1174, 1157, map, Urls.LUNBO_LIST, (BaseActivity) mContext);
	}

	private void getGGLB() {
		Map<String, Object> map = new HashMap<>();
        map.put("position", 1);
		UserApi.postMethod(handler, mContext, 2153, 1157, map, Urls.BROADCAST, (BaseActivity) mContext);
	}

	private void getShopList() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pageIndex", pageIndex);
		// With an id above 0 the request is filtered by category; otherwise isHot=1 is sent.
		if (chooseBottom != null&&chooseBottom.getId()>0){
			map.put("categoryId", chooseBottom.getId());
		}else{
			map.put("isHot", 1);
		}
		UserApi.postMethod(handler, mContext, 1406, 1157, map, Urls.SHOP_LIST, (BaseActivity) mContext);
		// For a first page, a progress dialog is shown and the current rows are cleared right
		// after the request is sent, so the grid empties while it waits.
		if (pageIndex == 1) {
			showProgress("");
			if (list != null && list.size() > 0) {
				if (adapter != null) {
					list.clear();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

}
