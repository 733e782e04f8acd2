/*
 * Click handler for a rated row. It passes the matched rating summary and the row's id to the
 * adapter's host, which must be a GrapeBrowserActivity. bindView sets it only after finding a
 * summary with this id and a positive ratings count.
 */
package app.history;

import android.view.View;

import com.soltator.marketsection.activities.GrapeBrowserActivity;

import app.vintage.query.ClickListenerBase;
import stats.RegionSummary;

public class GrapeRatingClickListener extends ClickListenerBase {
    public final GrapeBrowserAdapter adapter;
    public final RegionSummary rating;
    public final long rowId;

    public GrapeRatingClickListener(GrapeBrowserAdapter grapeBrowserAdapter, RegionSummary regionSummary, long rowId) {
        this.adapter = grapeBrowserAdapter;
        this.rating = regionSummary;
        this.rowId = rowId;
    }

    @Override
    public void onClick(View view) {
        ((GrapeBrowserActivity) this.adapter.host).onItemSelected(this.rating, this.rowId);
    }
}
