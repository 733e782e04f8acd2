package app.perf;

import android.content.SharedPreferences;

/** Small helpers for writing single preferences. */
public class PreferenceUtils {

  public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
  }
}
