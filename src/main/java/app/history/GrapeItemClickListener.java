/*
 * Click handler for a row with no rating shown. It tells the adapter's host, which must be a
 * GrapeBrowserActivity, that the row with this id was chosen, and passes null as the rating.
 */
package app.history;

import android.view.View;

import com.soltator.marketsection.activities.GrapeBrowserActivity;

import app.vintage.query.ClickListenerBase;

public class GrapeItemClickListener extends ClickListenerBase {
    public final GrapeBrowserAdapter host;
    public final long rowId;

    public GrapeItemClickListener(GrapeBrowserAdapter grapeBrowserAdapter, long rowId) {
        this.host = grapeBrowserAdapter;
        this.rowId = rowId;
    }

    @Override
    public void onClick(View view) {
        ((GrapeBrowserActivity) this.host.host).onItemSelected(null, this.rowId);
    }
}
