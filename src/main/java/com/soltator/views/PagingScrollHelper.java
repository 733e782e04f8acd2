package com.soltator.views;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a list as it scrolls: once its last row shows, it asks for the next page, one page at a
 * time (setAdded tells it the page arrived), until a page comes back shorter than the page size. Until the first page
 * of a query arrives it asks none, so a list of something else (suggestions, kept searches) is not paged.
 */
public class PagingScrollHelper extends RecyclerView.OnScrollListener {
    /** Loads the numbered page (0 is the first). */
    public interface Callbacks {
        void loadNextPage(long page);
    }

    private static final String STATE_PAGE = "paging_scroll_helper_page";

    private final Callbacks callbacks;
    private int pageSize = 20;
    private long page;
    private boolean waiting = true;
    private boolean lastPage;

    /** A saved state puts the helper back on the page it had reached. */
    public PagingScrollHelper(Callbacks callbacks, Bundle savedState) {
        this.callbacks = callbacks;
        if (savedState != null) page = savedState.getLong(STATE_PAGE, 0L);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Starts over from the first page, for a new query; its first page is awaited. */
    public void reset() {
        page = 0;
        waiting = true;
        lastPage = false;
    }

    /** The asked page brought count rows; a short page is the last one. */
    public void setAdded(int count) {
        waiting = false;
        lastPage = count < pageSize;
    }

    public void onSaveInstanceState(Bundle bundle) {
        bundle.putLong(STATE_PAGE, page);
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        if (waiting || lastPage || !(manager instanceof LinearLayoutManager) || view.getAdapter() == null) return;
        int count = view.getAdapter().getItemCount();
        if (count > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1) {
            waiting = true;
            callbacks.loadNextPage(++page);
        }
    }
}
