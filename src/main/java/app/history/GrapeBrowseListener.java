/*
 * Click handler for a taste-profile footer button that opens the grape browser and passes the
 * adapter's section type as the object_type extra.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import app.vintage.query.ClickListenerBase;

import com.soltator.marketsection.activities.GrapeBrowserActivity;

public class GrapeBrowseListener extends ClickListenerBase {

	public final TasteProfileAdapter adapter;

	public GrapeBrowseListener(TasteProfileAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleClick(View v) {
		// No screen is launched once the hosting activity is finishing.
		if (!adapter.activity.isFinishing()) {
			Intent browserIntent = new Intent(adapter.activity, GrapeBrowserActivity.class);
			browserIntent.putExtra("object_type", adapter.sectionType);
			adapter.activity.startActivity(browserIntent);
		}
	}
}
