/*
 * Counts each tracked event in private preferences before handing it to analytics, and stores user
 * ids, user type and boolean properties under fixed keys. The counts persist across launches until
 * reset.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.Analytics;

/** The analytics user's properties and per-event counts, kept in their own preferences file. */
public class KeyValueStorage {
    private final SharedPreferences prefs;

    public KeyValueStorage(Context context) {
        // The file is private to the app and separate from its default preferences.
        prefs = context.getSharedPreferences("key_value_storage", Context.MODE_PRIVATE);
    }

    public Integer getEventCount(Analytics.AnalyticsEvent event) {
        // Counts live under "count_" plus the event name; an event never tracked reads 0.
        return prefs.getInt("count_" + event.name(), 0);
    }

    public Integer getCount(Analytics.AnalyticsEvent event) {
        return getEventCount(event);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setUserId(long id) {
        prefs.edit().putLong("user_id", id).apply();
    }

    public void setAnalyticsUserId(long id) {
        prefs.edit().putLong("analytics_user_id", id).apply();
    }

    public void setUserType(Analytics.UserType type) {
        prefs.edit().putString("user_type", type.name()).apply();
    }

    /** Counts the event and tracks it. */
    public void track(Analytics.AnalyticsEvent event) {
        // apply() writes in the background but updates the in-memory preferences at once, so a
        // count of 2 reads 3 right after this call.
        prefs.edit().putInt("count_" + event.name(), getEventCount(event) + 1).apply();
        Analytics.getInstance().track(event);
    }

    public int getOccurrences(Analytics.AnalyticsEvent event) {
        return getEventCount(event);
    }

    /** Counts the event and tracks it with the given key/value pairs. */
    public void logEvent(Analytics.AnalyticsEvent event, Object... properties) {
        prefs.edit().putInt("count_" + event.name(), getEventCount(event) + 1).apply();
        Analytics.getInstance().track(event, properties);
    }

    public void setUserProperty(String name, Boolean value) {
        // Properties are stored under "property_" plus their name.
        prefs.edit().putBoolean("property_" + name, value).apply();
    }

    public boolean isUnregistered() {
        // False when no user type was ever stored, since the stored value is then null.
        return Analytics.UserType.UNREGISTERED.name().equals(prefs.getString("user_type", null));
    }

    public void reset() {
        // Clears every key, including the event counts, user ids and user type.
        prefs.edit().clear().apply();
    }
}
