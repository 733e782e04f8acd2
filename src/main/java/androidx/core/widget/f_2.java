package androidx.core.widget;

import android.content.Context;

import com.soltator.CoreApplication;

/** Writes one flag to the app's preferences. */
public final class f_2 {
    private f_2() {
    }

    public static void e(Context context, String key, boolean value) {
        CoreApplication.instance.getPreferences().edit().putBoolean(key, value).apply();
    }
}
