/*
 * Reports a click on a rated row, passing that row's rating summary and style id to the adapter's
 * listener. StyleBrowserAdapter installs this listener only on rows whose summary has at least one
 * rating.
 */
package app.history;

import android.view.View;

import app.vintage.query.ClickListenerBase;
import stats.RegionSummary;

public class RatedStyleClickListener extends ClickListenerBase {
    public final StyleBrowserAdapter adapter;
    public final RegionSummary rating;
    public final long styleId;

    public RatedStyleClickListener(StyleBrowserAdapter adapter, RegionSummary rating, long styleId) {
        super();
        this.adapter = adapter;
        this.rating = rating;
        this.styleId = styleId;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(rating, styleId);
    }
}
