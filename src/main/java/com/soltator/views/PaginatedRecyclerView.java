package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that asks its listeners for the next page when it is scrolled to its last rows, once per
 * page (the adapter's next change allows the next ask), until setLastPage.
 */
public class PaginatedRecyclerView extends RecyclerView {
    /** Called when the next page is wanted. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<OnLoadMoreListener> loadMoreListeners = new ArrayList<>();
    private boolean waiting;
    private boolean lastPage;
    private final OnScrollListener pager = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            LayoutManager manager = getLayoutManager();
            // Asked only as the user scrolls down: a layout (dy 0) while the first page loads asks nothing.
            if (dy <= 0 || waiting || lastPage || !(manager instanceof LinearLayoutManager) || getAdapter() == null) return;
            if (((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 3) {
                waiting = true;
                for (OnLoadMoreListener listener : new ArrayList<>(loadMoreListeners)) listener.onLoadMore();
            }
        }
    };
    private final AdapterDataObserver pageArrived = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            waiting = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            waiting = false;
        }
    };

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getLayoutManager() == null) setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(pager);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(pageArrived);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(pageArrived);
    }

    public void addOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListeners.add(listener);
    }

    /** No more pages: the listeners are not asked again. */
    public void setLastPage() {
        lastPage = true;
    }

    public void disableOnScrollListener() {
        removeOnScrollListener(pager);
    }

    /** Pages again as the list scrolls (once, however often it is called). */
    public void enableOnScrollListener() {
        removeOnScrollListener(pager);
        addOnScrollListener(pager);
    }
}
