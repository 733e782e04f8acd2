/*
 * Wires a recently scanned row's tap to RecentlyScannedBand.onVintageClicked, passing the
 * adapter's section and the row holder.
 */
package ui;

import android.view.View;

/** A tap on a recently scanned wine opens its wine page. */
public final class RecentlyScannedItemClickListener implements View.OnClickListener {
    public final RecentlyScannedBand.RecentlyScannedAdapter adapter;
    public final RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder holder;

    public RecentlyScannedItemClickListener(RecentlyScannedBand.RecentlyScannedAdapter adapter, RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The section is read at click time rather than at construction, so the call gets the
        // adapter's current section.
        RecentlyScannedBand.onVintageClicked(adapter.section(), holder);
    }
}
