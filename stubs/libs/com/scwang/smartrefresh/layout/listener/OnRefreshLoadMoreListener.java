// Stand-in for SmartRefreshLayout 1.x listener.OnRefreshLoadMoreListener: called by the old
// SmartRefreshLayout when the served kernel refreshes or loads more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
