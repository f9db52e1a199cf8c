// Small replacement for SmartRefreshLayout's refresh layout interface: only finishRefresh().
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
