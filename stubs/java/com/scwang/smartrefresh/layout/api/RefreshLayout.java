// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): what a listener may call on the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
