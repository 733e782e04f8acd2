/*
 * When clicked, looks up the row at the holder's current adapter position and starts a copy of the
 * stored intent, with the item's id added as object_id.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import app.vintage.query.ClickListenerBase;
import stats.RegionSummary;

/**
 * Opens the page that a taste profile row's intent names, for the row's object.
 */
public class ItemClickListener extends ClickListenerBase {
    public final TasteProfileAdapter adapter;
    public final TasteProfileAdapter.ItemViewHolder holder;
    public final Intent intent;

    public ItemClickListener(TasteProfileAdapter adapter, TasteProfileAdapter.ItemViewHolder holder, Intent intent) {
        this.adapter = adapter;
        this.holder = holder;
        this.intent = intent;
    }

    @Override
    public void handleClick(View v) {
        RegionSummary item = adapter.getItem(holder.getAdapterPosition());
        if (item != null) {
            // Copying the intent keeps the shared template free of each row's extra.
            adapter.activity.startActivity(new Intent(intent).putExtra("object_id", item.id));
        }
    }
}
