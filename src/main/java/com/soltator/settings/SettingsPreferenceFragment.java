package com.soltator.settings;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.PreferenceFragmentCompat;

import com.soltator.CoreApplication;

import java.util.HashSet;
import java.util.List;

/** The settings list: its links open in the browser; the signed-in user's roles are kept beside it. */
public abstract class SettingsPreferenceFragment extends PreferenceFragmentCompat {
    public static final Integer REQUEST_CODE = 0, DEFAULT_ID = 0, cachedPosition = 0;

    public static void saveUserRoles(List<String> roles) {
        CoreApplication.instance.getPreferences().edit().putStringSet("user_roles", roles == null ? null : new HashSet<>(roles)).apply();
    }

    public void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
