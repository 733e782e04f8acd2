package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The app's pull-to-refresh layout: its spinner shows while it is in the refresh state. */
public class SoltatorSwipeRefreshLayout extends SwipeRefreshLayout {
    public SoltatorSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public boolean isInRefreshState() {
        return isRefreshing();
    }
}
