// Small replacement for SmartRefreshLayout: a SwipeRefreshLayout whose pull (or autoRefresh) calls a SmartRefresh-style listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Fully qualified: the simple name would mean SwipeRefreshLayout.OnRefreshListener in here.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener l) {
        listener = l;
    }

    public boolean autoRefresh() {
        setRefreshing(true);
        if (listener != null) listener.onRefresh(this);
        // This stub always returns true, even while a refresh is running; SmartRefreshLayout
        // returns false when a refresh is already running or refreshing is disabled.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
