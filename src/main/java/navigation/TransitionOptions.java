/*
 * Wraps the ActivityOptions that makeSceneTransitionAnimation builds for an activity, with no
 * shared elements, and hands them out as the Bundle to pass when starting the next screen.
 */
package navigation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;

/** Options for starting a screen with the window's scene transitions. */
public final class TransitionOptions {
    private final ActivityOptions options;

    private TransitionOptions(ActivityOptions options) {
        this.options = options;
    }

    public static TransitionOptions forActivity(Activity activity) {
        return new TransitionOptions(ActivityOptions.makeSceneTransitionAnimation(activity));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
