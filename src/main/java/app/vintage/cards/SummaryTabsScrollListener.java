package app.vintage.cards;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

/**
 * Follows the user's swipes between the summary card's pages: a swipe stops the card from going back
 * to its first page on the next bind, and the chip of the page that the swipe settles on is checked.
 */
public class SummaryTabsScrollListener extends RecyclerView.OnScrollListener {
    public final SummaryTabsAdapter summary;
    /** The wine page's list, which holds the card. */
    public final ViewGroup parent;

    public SummaryTabsScrollListener(SummaryTabsAdapter summary, ViewGroup parent) {
        this.summary = summary;
        this.parent = parent;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            summary.autoSelect = false;
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE && parent instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) parent).findContainingViewHolder(recyclerView);
            int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (holder instanceof SummaryTabsAdapter.SummaryTabsViewHolder && position != RecyclerView.NO_POSITION) {
                SummaryTabsAdapter.SummaryTabsViewHolder tabs = (SummaryTabsAdapter.SummaryTabsViewHolder) holder;
                Object page = summary.adapter.getItemAdapter(summary.adapter.getItemViewType(position));
                Chip chip = page == summary.highlightsAdapter ? tabs.binding.highlights
                        : page == summary.criticsAdapter ? tabs.binding.critics : tabs.binding.facts;
                chip.setChecked(true);
            }
        }
    }
}
