package app.callbacks;

import com.soltator.activities.WineDetailActivity;

/** A wine page task posted by kind: 1 brings the page's top, where the campaign shows, into view. */
public final class DetailRunnable implements Runnable {
    public final WineDetailActivity activity;
    public final int kind;

    public DetailRunnable(WineDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.binding.recyclerView.smoothScrollToPosition(0);
        }
    }
}
