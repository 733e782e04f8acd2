package app.search;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soltator.views.SoltatorSwipeRefreshLayout;

import app.history.ResultsAdapter;
import app.startup.UiTask;

/**
 * The pull to refresh of a search's results: the list starts again from the first page of its
 * search (UiTask kind 17, on the main thread), and shows its rows again.
 */
public class ResetTask implements SwipeRefreshLayout.OnRefreshListener {
    public final ResultsAdapter adapter;
    public final SoltatorSwipeRefreshLayout swipeRefreshLayout;

    public ResetTask(ResultsAdapter adapter, SoltatorSwipeRefreshLayout swipeRefreshLayout) {
        this.adapter = adapter;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        swipeRefreshLayout.post(new UiTask(this, 17));
    }

    public void reload() {
        adapter.refresh();
    }
}
