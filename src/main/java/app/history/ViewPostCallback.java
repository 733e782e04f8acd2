/*
 * Hands a result for one list position to the results adapter's list view by posting a runnable to
 * it. The runnable carries the position, the target band adapter and the params, and runs on the
 * UI thread. When the list view is null the result is dropped, and errors do nothing.
 */
package app.history;

import callbacks.Callback;
import market.cards.BandAdapter;
import y5.i_2;

public class ViewPostCallback implements Callback {
    public final ResultsAdapter owner;
    public final int position;
    public final BandAdapter target;

    public ViewPostCallback(ResultsAdapter host, int position, BandAdapter quickCardIds) {
        owner = host;
        this.position = position;
        this.target = quickCardIds;
    }

    @Override
    public void onResult(final Object... params) {
        // Post to main thread.
        if (owner.listView != null) {
            owner.listView.post(new i_2(this, position, target, params));
        }

    }

    @Override
    public void onError() {
        int tagId = ResultsAdapter.TAG_ID;
    }


}
