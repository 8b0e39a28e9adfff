// Stand-in for SmartRefreshLayout 1.x written for this app: told when loading the next page starts (pull up or autoLoadMore()).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
