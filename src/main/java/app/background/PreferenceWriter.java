package app.background;

import android.content.SharedPreferences;

import java.util.List;

/**
 * A list of values kept in the settings as one string under key, each value followed by the
 * separator; UiTask kind 2 writes it.
 */
public final class PreferenceWriter {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final List<String> values;

    public PreferenceWriter(SharedPreferences preferences, String key, String separator, List<String> values) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        this.values = values;
    }
}
