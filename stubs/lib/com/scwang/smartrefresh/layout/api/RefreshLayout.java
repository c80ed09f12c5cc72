// Stand-in for SmartRefreshLayout 1.1.x RefreshLayout (library not reachable here): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadMore();
}
