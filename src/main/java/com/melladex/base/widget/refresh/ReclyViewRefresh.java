package com.melladex.base.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melladex.base.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh list: a RecyclerView and an empty-list view, both inside one
 * SmartRefreshLayout, so the empty view can be pulled to refresh as well. The list shows at first;
 * isHasData switches between the two. The empty view says "暂无数据" and its button stays hidden
 * until a caller shows it.
 */
public class ReclyViewRefresh extends FrameLayout {

    public TextView listNoDataTv;
    public TextView listNoDataBtn;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView reclyView;
    private View listNoDataScorll;

    public ReclyViewRefresh(Context context) {
        super(context);
        init();
    }

    public ReclyViewRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_recly_refresh, this, true);
        refreshLayout = findViewById(R.id.refresh_layout);
        reclyView = findViewById(R.id.recly_view);
        listNoDataScorll = findViewById(R.id.list_no_data_scorll);
        listNoDataTv = findViewById(R.id.list_no_data_tv);
        listNoDataBtn = findViewById(R.id.list_no_data_btn);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        reclyView.setLayoutManager(layoutManager);
        reclyView.setAdapter(adapter);
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView getReclyView() {
        return reclyView;
    }

    public View getList_no_data_scorll() {
        return listNoDataScorll;
    }

    /**
     * Pull down calls onRefresh and pull up onLoadMore. This replaces any OnRefreshListener or
     * OnLoadMoreListener set on getRefreshLayout() before, and a later one set there replaces
     * this. The refresh layout stays busy until the caller's finishRefresh/finishLoadMore.
     */
    public void setLoadingListener(final LoadingListener listener) {
        if (listener == null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout.setOnLoadMoreListener(null);
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                listener.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                listener.onLoadMore();
            }
        });
    }

    /**
     * true shows the list, false the empty view.
     */
    public void isHasData(boolean hasData) {
        reclyView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        listNoDataScorll.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
