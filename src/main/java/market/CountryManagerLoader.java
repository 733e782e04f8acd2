package market;

import android.app.Activity;

/** Loads the manager of the user's shopping country for a screen (TaskRunnable kind 11, off the main thread). */
public class CountryManagerLoader {
    public static int classInit;
    public final Activity activity;

    public CountryManagerLoader(Activity activity) {
        this.activity = activity;
    }
}
