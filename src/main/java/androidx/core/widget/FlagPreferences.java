package androidx.core.widget;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's one-line preference writer: stores a flag in the default preferences. */
public class FlagPreferences {
    public static void putFlag(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
