/*
 * Shows a paged, three-column grid of footprint records with date headers, and opens a detail
 * screen for the tapped record. pageIndex drives paging. Pull-to-refresh resets it to 1, load-more
 * increments it, and both call getData. Replies come back through handleMsg. A success on page 1
 * replaces the shared list, and any later page appends to it. A failure rolls pageIndex back. The
 * adapter and the header listener both read the same list instance, so it is only ever cleared and
 * refilled, never reassigned.
 */
package com.briretia.xf.ui.account;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melladex.base.manager.UiManager;
import com.melladex.base.util.DateUtil;
import com.melladex.base.widget.MyTitleView;
import com.melladex.base.widget.refresh.ReclyViewRefresh;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.briretia.xf.R;
import com.briretia.xf.api.UserApi;
import com.briretia.xf.base.BaseActivity;
import com.briretia.xf.model.NewsResponse;
import com.briretia.xf.ui.account.adapter.AdapterZJ;
import com.briretia.xf.ui.account.help.ZJBean;
import com.briretia.xf.ui.account.hy.HYXQActivity;
import com.briretia.xf.ui.dp.DPActivity;
import com.briretia.xf.ui.good.activity.GoodDetailActivity;
import com.briretia.xf.utils.Urls;
import com.briretia.xf.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZJActivity extends BaseActivity {

    @BindView(R.id.top_title)
    MyTitleView topTitle;
    @BindView(R.id.recly_view_refresh)
    ReclyViewRefresh reclyViewRefresh;
    private AdapterZJ adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared by the adapter and the header listener. It must stay the same object or both would
     * keep showing the old data.
     */
    private List<ZJBean> list = new ArrayList<>();

    /**
     * 1-based. It is raised before a load-more request and lowered again if that request fails.
     */
    private int pageIndex = 1;

    @Override
    protected void handleMsg(Message msg) {
        super.handleMsg(msg);
        switch (msg.what) {
            case 4002:
                NewsResponse<String> result = (NewsResponse<String>) msg.obj;
                hideProgress();
                // A null or empty parse adds nothing, but page 1 still clears the list.
                List<ZJBean> listFrom = JSON.parseArray(result.getData(), ZJBean.class);
                // After three loaded pages, a refresh resets pageIndex to 1, so the list is
                // emptied and replaced rather than extended.
                if (pageIndex == 1) {
                    list.clear();
                }
                if (listFrom != null && listFrom.size() > 0) {
                    list.addAll(listFrom);
                }
                adapter.notifyDataSetChanged();
                if (refreshLayout != null) {
                    // Load-more stays on only while the reply's page reports hasNext. A reply
                    // without page info turns it off.
                    if (result.getPage() != null) {
                        if (result.getPage().isHasNext())
                            refreshLayout.setEnableLoadMore(true);
                        else
                            refreshLayout.setEnableLoadMore(false);
                    } else refreshLayout.setEnableLoadMore(false);
                }
                refreshShow();

                break;

            case 4001:
                //有异常，提示用户
                hideProgress();
                if (msg.obj != null) {
                    showMessage(msg.obj.toString());
                }
                // Undoing the increment means a failed request for page 3 leaves pageIndex at 2,
                // so the next load-more asks for page 3 again. Page 1 never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.zj_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    protected void onInitView() {
        super.onInitView();
        topTitle.setTitle("我的足迹");
        topTitle.setLeftBackGround(R.drawable.back_black);
        topTitle.setLeftBtnListener(new MyTitleView.LeftBtnListener() {
            @Override
            public void onLeftBtnClick() {
                finish();
            }
        });
        topTitle.setBgColor(3, this);
        refreshLayout = reclyViewRefresh.getRefreshLayout();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
        // initView must run before getData because the reply handler calls
        // adapter.notifyDataSetChanged().
        initView();
        getData();
    }

    PowerfulStickyDecoration decoration;
    GridLayoutManager manager;
    private void initView() {
        // Both callbacks derive the header text from the item's createTime and return null for
        // positions past the end of the list.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (list.size() > position) {
                    //获取组名，用于悬停栏显示
                    return DateUtil.showTime2("", list.get(position).getCreateTime());
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                //获取自定定义的组View
                if(list.size() > position) {
                    // Inflated without a parent because the decoration draws the view itself.
                    View view = getLayoutInflater().inflate(R.layout.item_group, null, false);
                    TextView tv_time = view.findViewById(R.id.tv_time);
                    tv_time.setText(DateUtil.showTime2("", list.get(position).getCreateTime()));
                    return view;
                }

                return null;
            }
        };
        //2.设置分组
        decoration = PowerfulStickyDecoration.Builder
                .init(listener)
                .setSticky(false)
                .setOnClickListener(new OnGroupClickListener() {
                    @Override
                    public void onClick(int position, int id) {

                    }
                })
                .build();
        RecyclerView mRecyclerView = reclyViewRefresh.getReclyView();
         // The decoration is given the same three-column manager that is set on the view below, so
         // its span handling matches the grid.
         manager = new GridLayoutManager(this, 3);
         decoration.resetSpan(mRecyclerView,manager);

        mRecyclerView.setLayoutManager(manager);
        adapter = new AdapterZJ(mContext, list);
        reclyViewRefresh.setLayoutManager(manager, adapter);
        mRecyclerView.addItemDecoration(decoration);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                ZJBean zjBean = (ZJBean) adapter1.getItem(position);
                Map<String, String> map = new HashMap<String, String>();
                // The type string is parsed to an int, and a non-numeric type throws
                // NumberFormatException. Types 1 and 3 both open GoodDetailActivity, 2 opens
                // DPActivity, 4 opens HYXQActivity, and any other value does nothing.
                switch (Integer.valueOf(zjBean.getType())) {
                    case 1:

                        map.put("id", zjBean.getItemId() + "");
                        UiManager.switcher(mContext, map, GoodDetailActivity.class);
                        break;
                    case 2:
                        map.put("id", zjBean.getItemId() + "");
                        UiManager.switcher(mContext, map, DPActivity.class);
                        break;
                    case 3:
                        map.put("id", zjBean.getItemId() + "");
                        UiManager.switcher(mContext, map, GoodDetailActivity.class);

                        break;
                    case 4:
                        map.put("id", zjBean.getItemId() + "");
                        UiManager.switcher(mContext, map, HYXQActivity.class);

                        break;


                }
            }
        });


    }


    /**
     * Sends the current pageIndex. handleMsg does not check arg1, so every success is treated as a
     * page of this list.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", UserUtil.getUserId());
        map.put("pageIndex", pageIndex);
        UserApi.postMethod(handler, mContext,
                2112, 2112, map, Urls.ZJLIST, (
                        BaseActivity) mContext);
    }


    /**
     * Switches the wrapper between its data and empty states, and ends whichever refresh or load
     * animation is running.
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
}
