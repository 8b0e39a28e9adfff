/*
 * Shows a paged two-column grid of goods for the second-level category id and title taken from the
 * launching intent, with a search button that forwards that id to the search screen. getData posts
 * the page number, the category id when present and a fixed type of "1" under request code 1190.
 * handleMsg consumes the reply: code 4002 replaces or appends rows and toggles load-more from the
 * page's hasNext flag, while 4001 rolls the page back and stops the refresh spinners.
 */
package com.briretia.xf.ui.good.activity;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.util.StringUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.gridpasswordview.Util;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.event.RefreshCartEvent;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.common.search.SearchActivity;
import com.briretia.xf.ui.good.adapter.GoodListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品列表
 *
 */
public class GoodListActivityFL extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    /**
     * Shared by reference with GoodListAdapter and edited in place; the notify calls after each
     * edit make the grid redraw.
     */
    private List<GoodBean> list = new ArrayList<GoodBean>();
    private GoodListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; 1 replaces the rows, higher pages append, and a failed load-more is
     * rolled back by one.
     */
    private int pageIndex = 1;
    private int addPosition = -1;


    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_list_fl;
    }

    /**
     * Second-level category id from the intent's "id" extra, kept as a string and sent both in
     * list queries and to the search screen.
     */
    String secondCategoryId;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                // A failed list request steps the page back unless it is 1 and stops both
                // spinners; unlike a success, the empty-state view is left as it was.
                if (msg.arg1 == 1190) {
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {
                    case 1190:
                        // Page 1 clears old rows before appending, so an empty first page shows
                        // the empty state through refreshShow.
                        List<GoodBean> listData = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (listData != null && listData.size() > 0) {
                            list.addAll(listData);
                        }
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // Load-more is enabled only while the reply's page object reports
                            // another page.
                            if (result.getPage() != null && result.getPage().isHasNext()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        refreshShow();
                        break;
                    case 1370:
                        // Marks the pending row as in the cart only if the stored index still fits
                        // the list, then clears the index and posts RefreshCartEvent.
                        if (addPosition > -1 && addPosition < list.size()) {
                            list.get(addPosition).setIsCart(1);
                            adapter.notifyItemChanged(addPosition);
                        }
                        addPosition = -1;
                        EventBus.getDefault().post(new RefreshCartEvent());
                        break;
                }
                break;
        }
    }

    /**
     * Toggles the list's data or empty state by row count, ends both refresh animations and
     * redraws the whole grid.
     */
    private void refreshShow() {
        if (reclyViewRefresh != null) {
            if (list != null && list.size() > 0) {
                reclyViewRefresh.isHasData(true);
            } else {
                reclyViewRefresh.isHasData(false);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("全部分类");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setRightBackGround(R.drawable.search_icon);
        // Sets the search icon on the right image view directly as well, and sizes it to 30 dp
        // square through the view's existing RelativeLayout params.
        topTitle.iv_right.setBackgroundResource(R.drawable.search_icon);
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) topTitle.iv_right.getLayoutParams();
        param.width = Util.dp2px(mContext, 30);
        param.height = Util.dp2px(mContext, 30);
        topTitle.iv_right.setLayoutParams(param);
        topTitle.setRightButtonVisibility(View.VISIBLE);
        topTitle.setRightBtnListener(new MyTitleView.RightBtnListener() {
            @Override
            public void onRightBtnClick() {
                // Search opens with jumpType 7 and the current second-level category id.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("jumpType", 7);
                hashMap.put("secondCategoryId", secondCategoryId);
                UiManager.switcher(mContext, hashMap, SearchActivity.class);
            }
        });
        // The intent's name becomes the title, replacing the default set above.
        String name = getIntent().getStringExtra("name");
        Logger.d(name);
        topTitle.setTitle(name);
        secondCategoryId = getIntent().getStringExtra("id");
        pageIndex = 1;
        // The first page is requested here, before the refresh listeners and adapter below are set
        // up.
        getData();
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1; load-more advances the page before
                // requesting it.
                pageIndex = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getData();
            }
        });
        adapter = new GoodListAdapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the good's detail screen with its id as a string and type "1".
                Map data = new HashMap();
                data.put("id", "" + list.get(position).getId());
                data.put("type", "1");
                UiManager.switcher(mContext, data, GoodDetailActivity.class);
            }
        });
        reclyViewRefresh.setLayoutManager(new GridLayoutManager(mContext, 2), adapter);

    }

    /**
     * The progress dialog appears only for page 1; the request code 1190 is what handleMsg matches
     * in arg1.
     */
    private void getData() {
        Map mapList = new HashMap();
        mapList.put("pageIndex", pageIndex);
        if (pageIndex == 1) {
            showProgress("");
        }
        if (!StringUtil.isNullOrEmpty(secondCategoryId)) {
            mapList.put("secondCategoryId", secondCategoryId);
        }
        mapList.put("type", "1");
        UserApi.postMethod(handler, mContext, 1190, 1190, mapList, Urls.GOOD_LIST, (BaseActivity) mContext);

    }

}
