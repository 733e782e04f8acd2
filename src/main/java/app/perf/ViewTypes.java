package app.perf;

import android.content.SharedPreferences;

/**
 * Stores flags of the profile's onboarding in preferences; and the kinds of row of a list whose rows
 * draw themselves (ui.GenericItemAdapter keeps one recycling pool per kind, as FollowersAdapter's two).
 */
public class ViewTypes {
    public enum RowType { HEADER, ITEM }

    public static RowType[] all() {
        return RowType.values();
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
