/*
 * Price-availability callback built by FeedLoadTask: when prices arrive, it rebinds the rows that
 * task appended through the task's adapter. The start position and count are fixed when the
 * callback is built, e.g. start 12 and count 25 refresh rows 12 to 36.
 */
package app.profile;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.auth.PriceAvailabilityHelper;
import ui.ActivityAdapter;

public final class PriceRangeCallback implements PriceAvailabilityHelper.PriceAvailabilityCallback {

    public final FeedFragment.FeedLoadTask task;

    public final int startPosition;

    public final int count;

    @Override
    public final void onResult(PriceAvailabilityResponse response) {
        FeedFragment.FeedLoadTask task = this.task;
        int startPosition = this.startPosition;
        int count = this.count;
        ActivityAdapter adapter = task.adapter;
        adapter.notifyItemRangeChanged(startPosition, count);
    }

    public PriceRangeCallback(FeedFragment.FeedLoadTask task, int startPosition, int count) {
        this.task = task;
        this.startPosition = startPosition;
        this.count = count;
    }
}
