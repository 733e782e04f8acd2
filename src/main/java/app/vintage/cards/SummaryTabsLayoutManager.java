package app.vintage.cards;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** Lays the summary card's pages side by side; they scroll only while there is more than one. */
public class SummaryTabsLayoutManager extends LinearLayoutManager {
    public final SummaryTabsAdapter summary;

    public SummaryTabsLayoutManager(SummaryTabsAdapter summary, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.summary = summary;
    }

    @Override
    public boolean canScrollHorizontally() {
        return super.canScrollHorizontally() && summary.adapter.getItemCount() > 1;
    }
}
