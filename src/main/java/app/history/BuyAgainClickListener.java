/*
 * Handles a tap on a purchase item's buy-again control: it records an analytics event with the
 * adapter's source name and the vintage id, then opens the buying-options screen for that item's
 * wine and vintage.
 */
package app.history;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.PurchaseItem;

import analytics.Analytics;

public class BuyAgainClickListener implements View.OnClickListener {
	public final PurchaseItemsAdapter adapter;
	public final PurchaseItem item;

	public BuyAgainClickListener(PurchaseItemsAdapter adapter, PurchaseItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.ORDER_HISTORY_BUY_AGAIN;

		// The track call takes alternating key and value arguments, so each label must stay
		// directly before its value.
		Analytics.getInstance().track(event, "Order id", adapter.sourceName,
				"Vintage id", item.vintage.getId());

		Activity activity = adapter.activity;
		Long vintageId = item.vintage.getId();
		long wineId = item.vintage.wine.getId();
		Intent ratingsIntent = new Intent();
		// The target activity is named by a string, so a renamed or moved class fails only at run
		// time.
		ratingsIntent.setClassName(activity.getApplicationContext(), "com.soltator.activities.BuyingOptionsActivity");
		// The vintage id is a boxed Long; when it is null the extra is left out, not stored as
		// null.
		if (vintageId != null) {
			ratingsIntent.putExtra("VINTAGE_ID", vintageId);
		}
		ratingsIntent.putExtra("wine_id", wineId);
		activity.startActivity(ratingsIntent);
	}
}
