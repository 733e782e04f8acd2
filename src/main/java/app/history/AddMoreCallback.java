/*
 * Inserts an "add more from merchant" row into the results list when the item list asks for more
 * items, then scrolls to that row. If an earlier such row is still pending, that row is first
 * removed at the position the item list manager reports. The target position then moves down by
 * one when the removed row sat at or before it.
 */
package app.history;

import app.market.band.ItemListManager;
import tracking.ItemAction;

public class AddMoreCallback implements ItemListManager.ItemListListener {
    public final ResultsAdapter owner;
    public final int position;
    public final ItemListManager adapter;

    public AddMoreCallback(ResultsAdapter host, int position, ItemListManager quickCardIds) {
        owner = host;
        this.position = position;
        this.adapter = quickCardIds;
    }

    @Override
    public void addMoreItem() {
        synchronized (this) {
            int tagId = ResultsAdapter.TAG_ID;
            int position = this.position;
            // A position of -1 means there is no target, and the list is left unchanged.
            if (position != -1) {
                if (owner.addMorePending) {
                    try {
                        // If finding or removing the old row throws, the new row is still
                        // inserted, at the unadjusted position.
                        int removePos = adapter.findPosition();
                        owner.removeAt(removePos);
                        owner.notifyItemRemoved(removePos);
                        // Example: with a target of 5 and the old row at 2, removing row 2 moves
                        // the rows after it up by one, so the new row goes in at 4.
                        if (removePos <= position) {
                            position--;
                        }
                    } catch (Exception e) {
                    }
                }
                owner.insert(position, ItemAction.ADD_MORE_FROM_MERCHANT, null);
                owner.notifyItemInserted(position);
                owner.listView.smoothScrollToPosition(position);
                owner.addMorePending = true;
            }
        }
    }
}
