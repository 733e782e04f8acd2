package com.soltator.settings;

import android.os.Bundle;

import app.settings.listeners.SettingsActivityBase;
import soltator.web.app.R;

/** The settings screen: hosts the preferences list, which a "section" extra scrolls to that section. */
public class SettingsActivity extends SettingsActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsBaseFragment()).commitNow();
        }
    }
}
