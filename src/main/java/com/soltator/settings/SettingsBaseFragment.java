/*
 * Inflates the preference XML, attaches listeners to the fixed rows and builds two dynamic groups.
 * The first is one checkbox per rating reminder interval. The second is an email switch and a
 * device switch per notification, rebuilt each time the view model publishes its notification list
 * through LiveData. The view model comes from a factory that passes in the API service. Once the
 * view exists, a posted task scrolls to the section named in the activity's intent.
 */
package com.soltator.settings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.Notification;
import com.soltator.viewModels.SettingsViewModel;

import java.util.List;

import app.callbacks2.CallbackDispatcher;
import app.callbacks2.ViewCallbackAdapter;
import app.ui2.OnClickDispatcher;
import app.network.ApiClient;
import app.settings.listeners.DeviceNotificationChangeListener;
import app.settings.listeners.EmailNotificationChangeListener;
import app.settings.listeners.InjectableSettingsFragment;
import app.settings.listeners.PreferenceNavigationTask;
import app.settings.listeners.RatingReminderInterval;
import app.soltator.events.ActionDispatcher;
import app.transport.CallbackAdapter;
import soltator.web.app.R;
import y5.n_2;

/**
 * The settings screen's list of preferences, with a switch for each way each notification reaches
 * the user; it scrolls to the section its activity was opened for.
 */
public class SettingsBaseFragment extends InjectableSettingsFragment {
    public SettingsViewModel viewModel;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        // A custom factory is needed because SettingsViewModel takes the API service in its
        // constructor; ViewModelProvider hands back the same instance for this fragment's scope.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new SettingsViewModel(ApiClient.getInstance().getService());
            }
        }).get(SettingsViewModel.class);
        // Every emission goes to showNotifications, which rebuilds the whole notification
        // category.
        viewModel.notifications.observe(this, this::showNotifications);
        // The legal links and sharing the app, each through the dispatcher that opens it.
        findPreference("pref_legal_content_policy").setOnPreferenceClickListener(new n_2(this, 0));
        findPreference("pref_legal_terms_of_sale").setOnPreferenceClickListener(new ActionDispatcher(this, 0));
        findPreference("pref_legal_privacy").setOnPreferenceClickListener(new ViewCallbackAdapter(this));
        findPreference("pref_legal_ranking").setOnPreferenceClickListener(new CallbackAdapter(this, 0));
        findPreference("pref_key_share_app").setOnPreferenceClickListener(new CallbackDispatcher(this, 0));
        // The dark mode picked is kept, then applied at once.
        findPreference("pref_key_dark_mode").setOnPreferenceChangeListener((preference, mode) -> {
            ((ListPreference) preference).setValue((String) mode);
            CoreApplication.applyNightMode();
            // setValue has already stored the mode, so returning false keeps the framework from
            // storing it a second time.
            return false;
        });
        // The cover photo's change opens the photo screen (OnClickDispatcher kind 11).
        ((CoverPhotoPreference) findPreference("pref_key_cover_photo")).onChange = new OnClickDispatcher(this, 11);
        // The rating reminder's interval, a choice per RatingReminderInterval (its key, label and
        // description); the pick is kept by ordinal as "pref_key_rating_reminder", which RatingReminderManager hears.
        PreferenceCategory reminder = findPreference("pref_key_rating_reminder_screen");
        // The stored value is an ordinal that falls back to TWENTYFOUR_HOURS when none is stored,
        // so reordering the enum would change what an existing value means.
        int chosen = CoreApplication.instance.getPreferences().getInt("pref_key_rating_reminder", RatingReminderInterval.TWENTYFOUR_HOURS.ordinal());
        for (RatingReminderInterval interval : RatingReminderInterval.values()) {
            CheckBoxPreference choice = new CheckBoxPreference(requireContext());
            choice.setKey(interval.prefKey);
            // The boxes store nothing under their own keys; the int written in the change listener
            // is the only record of the choice.
            choice.setPersistent(false);
            choice.setTitle(interval.labelRes);
            if (interval.descriptionRes != null) choice.setSummary(interval.descriptionRes);
            // One box starts checked when the stored ordinal matches an interval; a value out of
            // range leaves every box unchecked.
            choice.setChecked(interval.ordinal() == chosen);
            choice.setOnPreferenceChangeListener((preference, checked) -> {
                CoreApplication.instance.getPreferences().edit().putInt("pref_key_rating_reminder", interval.ordinal()).apply();
                // This makes the boxes act like radio buttons. Tapping the third of four boxes
                // checks it and clears the other three. Every child of the category must be a
                // CheckBoxPreference for this cast to hold.
                for (int i = 0; i < reminder.getPreferenceCount(); i++) {
                    ((CheckBoxPreference) reminder.getPreference(i)).setChecked(reminder.getPreference(i) == preference);
                }
                // Returning false keeps the framework from toggling the box itself, which on a
                // second tap would clear the box already chosen; the loop has set every state.
                return false;
            });
            reminder.addPreference(choice);
        }
    }

    public void showNotifications(List<Notification> notifications) {
        PreferenceCategory category = findPreference("pref_key_notification_settings");
        // Clearing first makes a new list replace the switches rather than add to them, and a null
        // list leaves the category empty.
        category.removeAll();
        if (notifications == null) return;
        for (Notification notification : notifications) {
            // Group 3 with type 7 gives "3_7", hence the keys pref_key_notification_email_3_7 and
            // pref_key_notification_device_3_7. Two notifications with the same pair would share
            // keys.
            String id = notification.getGroupId() + "_" + notification.getTypeId();
            SwitchPreferenceCompat email = new SwitchPreferenceCompat(requireContext()), device = new SwitchPreferenceCompat(requireContext());
            email.setKey("pref_key_notification_email_" + id);
            email.setTitle(getString(R.string.settings_notification_by_email, id));
            email.setChecked(notification.isDeliverEmail());
            // Each listener receives the notification its switch belongs to.
            email.setOnPreferenceChangeListener(new EmailNotificationChangeListener(this, notification));
            device.setKey("pref_key_notification_device_" + id);
            device.setTitle(getString(R.string.settings_notification_on_device, id));
            device.setChecked(notification.isDeliverDevice());
            device.setOnPreferenceChangeListener(new DeviceNotificationChangeListener(this, notification));
            category.addPreference(email);
            category.addPreference(device);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String section = requireActivity().getIntent().getStringExtra("section");
        // Posting to the list view runs the scroll after the rows are laid out. The section is
        // null when the activity was opened without that extra.
        getListView().post(new PreferenceNavigationTask(this, section, false));
    }
}
