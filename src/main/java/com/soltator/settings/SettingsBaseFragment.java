package com.soltator.settings;

import android.os.Bundle;
import android.view.View;

import app.settings.listeners.InjectableSettingsFragment;
import app.settings.listeners.PreferenceNavigationTask;
import soltator.web.app.R;

/** The settings screen's list of preferences; it scrolls to the section its activity was opened for. */
public class SettingsBaseFragment extends InjectableSettingsFragment {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String section = requireActivity().getIntent().getStringExtra("section");
        getListView().post(new PreferenceNavigationTask(this, section, false));
    }
}
