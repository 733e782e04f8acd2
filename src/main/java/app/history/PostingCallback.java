/*
 * Takes results from a callback and posts a task carrying them onto the owner's container view, so
 * the work runs on that view's UI thread; errors are ignored.
 */
package app.history;

import android.view.ViewGroup;

import app.dispatch.TaskRunnable;
import callbacks.Callback;

public class PostingCallback implements Callback {
    public final ResultsAdapter owner;

    public PostingCallback(ResultsAdapter resultsAdapter) {
        this.owner = resultsAdapter;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(Object... objArr) {
        ViewGroup viewGroup = this.owner.container;
        // When there is no container, the results are dropped.
        if (viewGroup != null) {
            viewGroup.post(new TaskRunnable(this, objArr, 11));
        }
    }
}
