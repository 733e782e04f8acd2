/*
 * When told that a context is available, calls inject on the activity it was built with; the
 * context it is handed goes unused.
 */
package app.callbacks;

import android.content.Context;

import com.soltator.activities.BaseActivity;

public class ContextAvailableInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseActivity activity;

    public ContextAvailableInjector(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
