package app.callbacks;

import android.content.Context;

/** Runs injection as soon as the activity has a context. */
public class ContextAvailableInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectingActivity activity;

    public ContextAvailableInjector(InjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
