package com.soltator.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.settings.listeners.LocaleChangeListener;

import app.settings.listeners.SettingsActivityBase;
import app.settings.listeners.SettingsSyncListener;
import soltator.web.app.R;

/**
 * The settings screen: hosts the preferences list, which a "section" extra scrolls to that section;
 * while it shows, a change of language is published.
 */
public class SettingsActivity extends SettingsActivityBase {
    private LocaleChangeListener localeListener;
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSharedPreferences().registerOnSharedPreferenceChangeListener(localeListener);
        getSharedPreferences().registerOnSharedPreferenceChangeListener(syncListener);
    }

    @Override
    protected void onPause() {
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(localeListener);
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(syncListener);
        syncListener.scheduleSettingsSync();
        syncListener.syncPending = false;
        super.onPause();
    }

    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
