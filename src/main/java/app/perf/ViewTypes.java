package app.perf;

import android.content.SharedPreferences;

/** Stores flags of the profile's onboarding in preferences. */
public class ViewTypes {
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
