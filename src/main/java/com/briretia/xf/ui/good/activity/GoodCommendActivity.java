/*
 * Shows a product's comments page by page, with a horizontal bar of five category filters above
 * them. onInitView wires the pull-to-refresh and load-more listeners and builds both adapters
 * through setRecycleCommend. onCreate then fills the category counts from the passed GoodBean,
 * highlights the requested tab and loads page 1. Each request goes through getData using the
 * shared pageIndex and type, and handleMsg merges the reply into list, which the comment adapter
 * displays. refreshShow ends the refresh animations and toggles the empty view after each reply.
 */
package com.briretia.xf.ui.good.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.util.GsonUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.good.adapter.GoodCommendAdapter;
import com.briretia.xf.ui.good.adapter.GoodCommendCateAdapter;
import com.briretia.xf.ui.good.bean.GoodBean;
import com.briretia.xf.ui.good.bean.GoodCommentBean;
import com.briretia.xf.ui.good.bean.GoodCommentCateBean;
import com.briretia.xf.utils.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述: 用途  商品评论列表
 */
public class GoodCommendActivity extends BaseActivity {
    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view_commend_cate)
    RecyclerView reclyViewCommendCate;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    private RecyclerView reclyViewCommendContent;

    private GoodCommendAdapter adapter;
    private GoodCommendCateAdapter goodCommendCateAdapter;
    /**
     * 1-based page number: refresh and a category tap reset it to 1, load-more raises it, and a
     * failed request steps it back.
     */
    int pageIndex = 1;
    private String goodId;
    /**
     * Index of the category tab to highlight at start, taken from the intent extra "position",
     * default 0.
     */
    private int position;
    private SmartRefreshLayout refreshLayout;
    private int type;//  0全部 1有图 2好评 3中评 4差评   默认是0
    private GoodBean bean;

    private List<GoodCommentBean> list = new ArrayList<>();
    private List<GoodCommentCateBean> commentCateBeanList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.good_activity_commend;
    }

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4001:
                hideProgress();
                // Undoes the load-more increment so the same page is asked for again. A failed
                // load of page 3 leaves pageIndex at 2, and the next load-more requests 3 again;
                // page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                refreshShow();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                break;
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                switch (msg.arg1) {

                    case 1101:
                        List<GoodCommentBean> group = GsonUtil.GsonToList(result.getData(), GoodCommentBean.class);

                        // Page 1 replaces the list and later pages append to it; an empty or null
                        // page adds nothing but still refreshes the view.
                        if (pageIndex == 1) {
                            list.clear();
                        }
                        if (group != null && group.size() > 0) {
                            list.addAll(group);
                        }
                        adapter.notifyDataSetChanged();
                        if (refreshLayout != null) {
                            // Load-more stays enabled only while the reply's page info says more
                            // pages follow; a reply with no page info disables it.
                            if (result.getPage() != null && result.getPage().isHasNext()) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        refreshShow();
                        break;
                }

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // goodId comes from extra "id" unless a GoodBean is passed, in which case the bean's id
        // wins.
        goodId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
        bean = (GoodBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            goodId = "" + bean.getId();
        }
        // set(1..4) replaces the zero-count placeholders, so it needs the five entries that
        // setRecycleCommend adds; onInitView must therefore already have run inside
        // super.onCreate.
        if (bean != null) {
            //有图 好评 中评 差评
            commentCateBeanList.set(1, new GoodCommentCateBean(1, "有图", bean.getImageCommentCount()));
            commentCateBeanList.set(2, new GoodCommentCateBean(2, "好评", bean.getGoodCommengtCount()));
            commentCateBeanList.set(3, new GoodCommentCateBean(3, "中评", bean.getMiddleCommengtCount()));
            commentCateBeanList.set(4, new GoodCommentCateBean(4, "差评", bean.getErrorCommengtCount()));
        }
        // Highlights the tab given by the intent's position before the first load.
        goodCommendCateAdapter.setPostion(position);
        goodCommendCateAdapter.notifyDataSetChanged();
        getData();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        reclyViewCommendContent = reclyViewRefresh.getReclyView();
        topTitle.setTitle("列表");
        topTitle.setBgColor(3, this);
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });

        //刷新开始
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1, which handleMsg treats as a full replacement
                // of the list.
                pageIndex = 1;
                getData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; handleMsg appends it, or steps pageIndex back
                // if the request fails.
                pageIndex++;
                getData();
            }
        });
        setRecycleCommend();
    }

    private void refreshShow() {
        if (reclyViewRefresh != null) {
            // Tells the wrapper whether to show the list or its no-data state, then stops both the
            // refresh and load-more animations, whichever one was running.
            if (list == null || list.size() <= 0) {
                reclyViewRefresh.isHasData(false);
            } else {
                reclyViewRefresh.isHasData(true);
            }
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", goodId);
        map.put("pageIndex", pageIndex);
        // Type 0 sends no type key, so no filter reaches the server; types 1 to 4 are sent as they
        // are.
        if (type > 0) {
            map.put("type", type);
        }
        UserApi.postMethod(handler, mContext, 1101, 1101, map, Urls.GOOD_COMMEND_LIST, (BaseActivity) mContext);
    }

    private void setRecycleCommend() {
        goodCommendCateAdapter = new GoodCommendCateAdapter(mContext, commentCateBeanList);
        reclyViewCommendCate.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        reclyViewCommendCate.setAdapter(goodCommendCateAdapter);
        goodCommendCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap takes the filter from the tapped entry's type rather than its index, then
                // reloads from page 1 behind a progress indicator.
                type = commentCateBeanList.get(position).getType();
                goodCommendCateAdapter.setPostion(position);
                goodCommendCateAdapter.notifyDataSetChanged();
                pageIndex = 1;
                showProgress("");
                getData();

            }
        });


        // Five fixed entries with types 0 to 4 in order, so each index equals its type; counts
        // stay 0 until onCreate fills them from the bean.
        commentCateBeanList.add(new GoodCommentCateBean(0, "全部", 0));
        commentCateBeanList.add(new GoodCommentCateBean(1, "有图", 0));
        commentCateBeanList.add(new GoodCommentCateBean(2, "好评", 0));
        commentCateBeanList.add(new GoodCommentCateBean(3, "中评", 0));
        commentCateBeanList.add(new GoodCommentCateBean(4, "差评", 0));
        goodCommendCateAdapter.notifyDataSetChanged();

        // The adapter shares list, so the changes handleMsg makes to list appear after
        // notifyDataSetChanged.
        adapter = new GoodCommendAdapter(mContext, list);
        reclyViewCommendContent.setLayoutManager(new LinearLayoutManager(mContext));
        reclyViewCommendContent.setAdapter(adapter);
    }


}
