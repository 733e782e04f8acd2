package androidx.core.widget;

import com.soltator.activities.ExploreResultsActivity;

/** The app's own UI step (not androidx's): runs on the UI thread the step of its target picked by kind. */
public final class d_2 implements Runnable {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            // The explore results show again under the new search query.
            ((ExploreResultsActivity) target).resultsAdapter.notifyDataSetChanged();
        }
    }
}
