/*
 * Exercises the settings activity under Robolectric against a local backend. The tests cover
 * opening it on a named section, applying the dark mode choice at once and again on the next
 * application start, publishing a language change on the event bus only while the screen is
 * resumed, and sending a flipped notification switch to the backend. Each test builds the activity
 * itself and reaches the preference fragment through the settings container. Before every test the
 * backend is started and the API client is reset.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltator.jsonModels.Notification;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.models.LocaleUpdateEvent;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import soltator.web.app.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Set anew before each test; the notification test reads from it the user record the app sent.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        // Reset right after the server starts so each test begins with a freshly built client.
        ApiClient.reset();
    }

    @Test
    public void opensInjectedAndScrolledToTheAskedSection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("section", "legal");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Lets work posted during setup run before the list's visible positions are read.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.injected);
        assertTrue(fragment.injected);
        RecyclerView list = fragment.getListView();
        // The legal section is taken as the list's last item, so the check passes only if the list
        // has scrolled far enough to show that item.
        int legal = list.getAdapter().getItemCount() - 1;
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= legal);
    }

    /** Dark mode picked in the settings applies at once, and the kept choice holds from the next start. */
    @Test
    public void darkModeAppliesWhenPickedAndFromTheNextStart() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        try {
            // callChangeListener only runs the preference's listener and does not save the value,
            // so the check after the restart below shows that the listener itself keeps the
            // choice.
            fragment.findPreference("pref_key_dark_mode").callChangeListener("dark");
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Put back to the system default so the next assertion can pass only if the
            // application's start reads the kept choice back.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            // Running the application's onCreate again plays the part of the next start.
            RuntimeEnvironment.getApplication().onCreate();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            // The default night mode is process-wide, so it is restored even when an assertion
            // fails, keeping it out of later tests.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    /**
     * Events this test instance receives while it is registered on the default bus.
     */
    private final List<Object> published = new ArrayList<>();

    /**
     * Called by the bus for each LocaleUpdateEvent while this instance is registered, and collects
     * the event in published.
     */
    @Subscribe
    public void onLocaleUpdate(LocaleUpdateEvent event) {
        published.add(event);
    }

    @Test
    public void pickingALanguagePublishesTheChangeWhileTheScreenShows() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen.get());
        EventBus.getDefault().register(this);
        // Another key changes first, so a count of one afterwards shows that only the localeCode
        // change published an event.
        prefs.edit().putString("pref_key_alias", "Ana").apply();
        prefs.edit().putString("localeCode", "da").apply();
        assertEquals(1, published.size());

        // Once the screen is paused a further locale change must publish nothing, so the count
        // stays at one.
        screen.pause();
        prefs.edit().putString("localeCode", "de").apply();
        assertEquals(1, published.size());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aNotificationSwitchSendsTheNewSettingToTheBackend() throws Exception {
        // A new user is signed in and made current, and the backend record under this user's id is
        // where the switch's change is looked for.
        UserBackend user = TestUsers.signInNewSetCurrent();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // group_id 3 and type_id 7 form the switch's key below, pref_key_notification_email_3_7;
        // email starts off and device on.
        Notification likes = new Gson().fromJson("{\"group_id\":3,\"type_id\":7,\"deliver_email\":false,\"deliver_device\":true}", Notification.class);
        // Setting the view model's LiveData directly makes the fragment build the switch for this
        // entry.
        fragment.viewModel.notifications.setValue(Collections.singletonList(likes));

        SwitchPreferenceCompat email = fragment.findPreference("pref_key_notification_email_3_7");
        assertFalse(email.isChecked());
        email.performClick();
        JsonObject sent = null;
        // The update reaches the backend asynchronously, so the user's stored settings are polled
        // every 50 ms for up to 200 tries, about ten seconds.
        for (int i = 0; i < 200 && sent == null; i++) {
            JsonElement settings = backend.users.get(user.id).get("notifications_settings");
            if (settings != null) sent = settings.getAsJsonArray().get(0).getAsJsonObject();
            else Thread.sleep(50);
        }
        // The sent entry carries the flipped email flag and keeps the device flag and the type it
        // had.
        assertTrue(sent.get("deliver_email").getAsBoolean());
        assertTrue(sent.get("deliver_device").getAsBoolean());
        assertEquals(7, sent.get("type_id").getAsLong());
    }
}
