package app.vintage.cards;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Refreshes the list once a scroll comes to rest.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final CardAdapter adapter;
    public final ViewGroup container;

    public RecyclerScrollListener(CardAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Checks the CardAdapter field, not the RecyclerView's adapter. A ReviewTabsFragment
            // skips the full data refresh but still gets the relayout.
            if (!(adapter instanceof ReviewTabsFragment)) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
            recyclerView.requestLayout();
            androidx.transition.d_2.a(container,null);

        }
    }
}
