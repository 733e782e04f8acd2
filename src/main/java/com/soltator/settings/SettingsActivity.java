package com.soltator.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.settings.listeners.LocaleChangeListener;
import app.settings.listeners.LocaleRecreateListener;

import app.settings.listeners.SettingsActivityBase;
import app.settings.listeners.SettingsSyncListener;
import soltator.web.app.R;

/**
 * The settings screen: hosts the preferences list, which a "section" extra scrolls to that section;
 * while it shows, a change of language is published and applied, and changed profile settings are
 * uploaded when it pauses.
 */
public class SettingsActivity extends SettingsActivityBase {
    private LocaleChangeListener localeListener;
    /** Applies a new language for a signed-in user, sends it and shows the screen again in it. */
    private LocaleRecreateListener localeRecreateListener;
    /** Marks the synced profile settings changed here; they are uploaded when the screen pauses. */
    public final SettingsSyncListener syncListener = new SettingsSyncListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsBaseFragment()).commitNow();
        }
        localeListener = new LocaleChangeListener(this);
        localeRecreateListener = new LocaleRecreateListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSharedPreferences().registerOnSharedPreferenceChangeListener(localeListener);
        getSharedPreferences().registerOnSharedPreferenceChangeListener(syncListener);
        getSharedPreferences().registerOnSharedPreferenceChangeListener(localeRecreateListener);
    }

    @Override
    protected void onPause() {
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(localeListener);
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(syncListener);
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(localeRecreateListener);
        syncListener.scheduleSettingsSync();
        syncListener.syncPending = false;
        super.onPause();
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
