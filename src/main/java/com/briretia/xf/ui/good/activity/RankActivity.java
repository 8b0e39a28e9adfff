/*
 * Shows a paged ranking list of goods under a banner; the intent extra "position" picks which list
 * is queried. onCreate asks for page 1 of the list and for the banner data, and both answers come
 * back to handleMsg. There the list is told apart by msg.arg1 1190 and the banner by 1174, and
 * only answers with msg.arg2 1190 are handled. pageIndex is shared state: onRefresh resets it to
 * 1, onLoadMore raises it before asking, and a failed list request lowers it again. The list field
 * is the adapter's data, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.briretia.xf.ui.good.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.LunBoBean;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.adapter.GoodRankListAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankActivity extends BaseActivity implements ReclyViewRefresh.LoadingListener {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;

    private GoodRankListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and added to, never replaced.
     */
    private List<GoodBean> list = new ArrayList<>();
    /**
     * Taken from reclyViewRefresh in onInitView; the success branch of handleMsg uses it with no
     * null check.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the page most recently asked for.
     */
    private int pageIndex = 1;
    /**
     * Chooses the query in getData and is also sent with the banner request.
     */
    private int position;


    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 3 when the extra is absent, which getData treats the same as its default
        // case.
        position=getIntent().getIntExtra("position",3);
        // The answers use adapter and refreshLayout, which are set in onInitView, so that method
        // must have run before any answer reaches handleMsg.
        onRefresh();
        getLunbo();
    }

    private void getLunbo() {
        Map<String, Object> params = new HashMap<>();
        params.put("position",position);
        // 1174 and 1190 are the same values handleMsg later matches against msg.arg1 and msg.arg2
        // to route this answer.
        UserApi.postMethod(handler, mContext, 1174, 1190, params, Urls.LUNBO_LIST, (BaseActivity) mContext);
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            // Hides progress and shows a non-null msg.obj for either request; only a list answer,
            // with arg1 and arg2 both 1190, changes paging.
            case 4001:
                hideProgress();
                if (msg.arg2 == 1190) {
                    if (msg.arg1 == 1190) {
                        // On page 1 the list is emptied so the empty state shows. On later pages,
                        // undoing onLoadMore's increment makes the next load-more ask for the same
                        // page again: a failure on page 3 leaves pageIndex at 2.
                        if (pageIndex == 1) {
                            list.clear();
                        } else {
                            pageIndex--;
                        }
                        refreshShow();
                    }
                }
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                // Both requests here pass 1190 as this value, so only answers carrying it go on to
                // be parsed.
                if (1190 != msg.arg2) {
                    return;
                }
                // getData() carries a JSON string that GsonUtil turns into a typed list below.
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;

                switch (msg.arg1) {
                    case 1174://广告
                        List<LunBoBean> lunboList = GsonUtil.GsonToList(result.getData(), LunBoBean.class);
                        setLunBoData(lunboList, banner);
                        break;
                    case 1190:
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        List<GoodBean> tempList = GsonUtil.GsonToList(result.getData(), GoodBean.class);
                        // Page 1 clears the old rows even when the new page is empty, leaving an
                        // empty list; later pages only append.
                        if (pageIndex == 1) list.clear();

                        if (tempList != null && tempList.size() > 0) {
                            list.addAll(tempList);
                        }
                        if (pageIndex == 1) {
                            adapter.setPostion(0);
                        }
                        adapter.notifyDataSetChanged();
                        // A missing page object leaves load-more on; it is switched off only when
                        // a page object says no next page exists.
                        if (result.getPage() != null && (!result.getPage().isHasNext())) {//无下一页
                            refreshLayout.setEnableLoadMore(false);
                        } else
                            refreshLayout.setEnableLoadMore(true);
                        break;
                }
                break;
        }
    }

    /**
     * Sets the empty-state flag from the list size, ends any refresh or load-more animation and
     * redraws; the failure branch calls it.
     */
    private void refreshShow() {
        if (reclyViewRefresh != null) {
            if (list != null && list.size() > 0) {
                reclyViewRefresh.isHasData(true);//true有数据，false没数据
            } else reclyViewRefresh.isHasData(false);//true有数据，false没数据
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

        topTitle.setTitle("");
        topTitle.setBgColor(66, this);
        topTitle.setLeftBackGround(R.drawable.back_white);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        reclyViewRefresh.setLoadingListener(this);


        // Load-more stays off until the first list answer reports whether more pages exist.
        refreshLayout.setEnableLoadMore(false);

        ViewGroup.LayoutParams layPrams = banner.getLayoutParams();
        // Keeps a 375:200 width-to-height ratio using integer division; for example, a
        // displayWidth of 1080 gives 216000 / 375 = 576.
        layPrams.height = displayWidth * 200 / 375;
        banner.setLayoutParams(layPrams);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new GoodRankListAdapter(mContext, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, String> intentMap =new HashMap<>();
                // The goods id is sent as a string, together with type "1", to GoodDetailActivity.
                intentMap.put("id","" + list.get(position).getId());
                intentMap.put("type","1");
                UiManager.switcher(mContext, intentMap, GoodDetailActivity.class);
            }
        });
        reclyViewRefresh.setLayoutManager(layoutManager, adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is stopped while paused and started again in onResume.
        if (banner != null)
            banner.stop();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (banner != null)
            banner.start();
    }

    @Override
    public void onRefresh() {
        // With pageIndex back at 1, the next list answer replaces the rows instead of appending.
        pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; the failure branch of handleMsg lowers it again so the page
        // can be retried.
        pageIndex++;
        getData();
    }

    private void getData() {
        HashMap<String, Object> params = new HashMap();
        params.put("pageIndex", pageIndex);
        // position 3, and any value not listed, sends orderType 5. Position 4 sends orderType 1,
        // and position 5 sends isHotRecommend 1 without an orderType.
        switch (position){
            case 3:
                params.put("orderType", 5);
                break;
            case 4:
                params.put("orderType", 1);
                break;
            case 5:
                params.put("isHotRecommend", 1);
                break;
            default:
                params.put("orderType", 5);
                break;
        }
        // The user id goes with the query only when a user is logged in.
        if (UserUtil.isLogin()) {
            params.put("queryUserId", UserUtil.getUserId());
        }

        UserApi.postMethod(handler, mContext, 1190, 1190, params, Urls.GOOD_LIST, (BaseActivity) mContext);
    }
}
