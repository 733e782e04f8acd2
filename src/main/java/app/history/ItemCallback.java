/*
 * Relays a result or an error for one item action to the results adapter's handler, so the
 * follow-up runs on the handler's thread rather than the caller's. A result is posted with its
 * params in an ErrorRunnable, and an error in a DispatchRunnable. Each runnable also receives the
 * item and a fixed int.
 */
package app.history;

import app.perf.DispatchRunnable;
import callbacks.Callback;
import tracking.ItemAction;
import app.tasks.ErrorRunnable;

import java.util.Objects;

public class ItemCallback implements Callback {
    public final ResultsAdapter owner;
    public final ItemAction item;

    public ItemCallback(ResultsAdapter host, ItemAction item) {
        owner = host;
        this.item = item;
    }

    @Override
    public void onResult(final Object... params) {
        int tagId = ResultsAdapter.TAG_ID;
        Objects.toString(item);
        owner.handler.post(new ErrorRunnable(this, this.item, params, 4));
    }

    @Override
    public void onError() {
        int tagId = ResultsAdapter.TAG_ID;
        Objects.toString(item);
        owner.handler.post(new DispatchRunnable(this, this.item, 13));
    }
}
