package app.ui2;

import android.app.Activity;

/** Updates an explore screen with the wines a search found. */
public class ExploreUpdater {
    public final Activity activity;

    public ExploreUpdater(Activity activity) {
        this.activity = activity;
    }
}
