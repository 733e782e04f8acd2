/*
 * Runs one of two deferred UI jobs chosen by kind, casting target and data to match. Kind 0
 * replaces an onboarding adapter's items, dispatches a DiffUtil diff and, in BASIC mode, sets the
 * progress view from position. Any other kind asks a band adapter to load items into a
 * ViewPostCallback for the results adapter at position.
 */
package app.profile;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import com.soltator.fragments.ProfileOnboardingFragment;

import java.io.IOException;
import java.util.List;

import app.auth.AppFlags;
import app.history.ResultsAdapter;
import app.history.ViewPostCallback;
import market.cards.BandAdapter;
import ui.OnboardingAdapter;
import ui.OnboardingDiffCallback;

public final class UpdateTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object data;
    public final int position;

    /**
     * Argument order differs from field order: kind comes last.
     */
    public UpdateTask(Object target, Object data, int position, int kind) {

        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProfileOnboardingFragment fragment = (ProfileOnboardingFragment) target;
                List items = (List) data;
                OnboardingAdapter adapter = fragment.adapter;
                // The old list is kept for the diff and the new one is assigned before dispatch,
                // so the adapter reads the new items when notified; moves are detected.
                List<OnboardingAdapter.Item> oldItems = adapter.items;
                adapter.items = items;
                DiffUtil.calculateDiff(new OnboardingDiffCallback(adapter, oldItems, items), true).dispatchUpdatesTo(adapter);
                if (AppFlags.UserLevel.BASIC.equals(fragment.mode)) {
                    // Percent done: position 3 of 12 items gives 3 / 12 * 100 = 25. The float cast
                    // keeps integer division from truncating the result to 0.
                    fragment.progressView.setPercentage((float) position / items.size() * 100.0F);
                }
                break;
            }
            default: {
                ResultsAdapter resultsAdapter = (ResultsAdapter) target;
                BandAdapter bandAdapter = (BandAdapter) data;
                try {
                    bandAdapter.loadItems(new ViewPostCallback(resultsAdapter, position, bandAdapter));
                } catch (IOException e) {
                    // A failed load is only logged.
                    Log.e("o", "IOException", e);
                }
                break;
            }
        }
    }
}
