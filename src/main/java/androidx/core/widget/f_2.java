package androidx.core.widget;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's one-line preference writer: stores a flag in the default preferences. */
public class f_2 {
    public static void e(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
