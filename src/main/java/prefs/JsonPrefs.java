package prefs;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** Copies values of a JSON object into preferences. */
public final class JsonPrefs {
    /** Puts the JSON's key under the preference's key and returns the JSON's other value. */
    public static String putAndGet(JSONObject json, String key, SharedPreferences.Editor edit, String prefKey, String otherKey) {
        edit.putString(prefKey, json.optString(key));
        return json.optString(otherKey);
    }
}
