package app.history;

import app.perf.DispatchRunnable;
import callbacks.Callback;
import items.ItemAction;
import runnables.ErrorRunnable;

import java.util.Objects;

/**
 * Both outcomes are posted to the owner's handler, so item handling happens on that handler's
 * thread.
 */
public class ItemCallback implements Callback {
    public final OverviewHost owner;
    public final ItemAction item;

    public ItemCallback(OverviewHost host, ItemAction item) {
        owner = host;
        this.item = item;
    }

    @Override
    public void onResult(final Object... params) {
        int tagId = OverviewHost.TAG_ID;
        Objects.toString(item);
        // Results and errors go to different runnables with different codes, 4 and 13.
        owner.handler.post(new ErrorRunnable(this, this.item, params, 4));
    }

    @Override
    public void onError() {
        int tagId = OverviewHost.TAG_ID;
        Objects.toString(item);
        owner.handler.post(new DispatchRunnable(this, this.item, 13));
    }
}
