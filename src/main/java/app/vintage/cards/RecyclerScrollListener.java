package app.vintage.cards;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes the list once a scroll comes to rest.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final BaseBinder adapter;
    public final ViewGroup container;

    public RecyclerScrollListener(BaseBinder adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Checks the section field, not the RecyclerView's adapter. A ReviewTabsFragment
            // skips the full data refresh but still gets the relayout.
            if (!(adapter instanceof ReviewTabsFragment)) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            recyclerView.requestLayout();
            androidx.transition.TransitionManager.beginDelayedTransition(container, null);

        }
    }
}
