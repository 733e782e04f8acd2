package holders;

import android.app.Activity;

/** A row or view that belongs to a screen. */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
