package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltator.CoreApplication;

import java.util.HashMap;
import java.util.Map;

/** The local overrides of remote experiments and settings, by key, in their own preferences file. */
public class ExperimentOverrides {
    private SharedPreferences store() {
        return CoreApplication.instance.getSharedPreferences("experiment_overrides", Context.MODE_PRIVATE);
    }

    /** A copy of the overrides. */
    public Map<String, String> getOverrides() {
        Map<String, String> overrides = new HashMap<>();
        for (Map.Entry<String, ?> entry : store().getAll().entrySet()) {
            overrides.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return overrides;
    }

    /** Replaces all the overrides with these. */
    public void setOverrides(Map<String, String> overrides) {
        SharedPreferences.Editor editor = store().edit().clear();
        for (Map.Entry<String, String> entry : overrides.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
