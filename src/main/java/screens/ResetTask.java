package screens;

import com.soltator.views.SoltatorSwipeRefreshLayout;

/** A screen's pull-to-refresh: its list's layout, and the load that it runs again. */
public abstract class ResetTask {
    public final SoltatorSwipeRefreshLayout listView;

    public ResetTask(SoltatorSwipeRefreshLayout listView) {
        this.listView = listView;
    }

    public abstract void reload();
}
