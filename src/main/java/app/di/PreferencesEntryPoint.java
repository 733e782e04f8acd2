package app.di;

import android.content.SharedPreferences;

/** Entry point to the app's default preferences. */
public interface PreferencesEntryPoint {
    SharedPreferences sharedPreferences();
}
