/*
 * Checks, under Robolectric, that the settings screen opened on its notifications section shows
 * the rating reminder's intervals as check boxes. Ticking one stores that interval's enum ordinal
 * in the app's preferences and moves the tick from the old box to the new one.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.CheckBoxPreference;

import com.soltator.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.settings.listeners.RatingReminderInterval;
import backend.BackendServer;
import soltator.web.app.R;

/** The settings' notifications section offers the rating reminder's intervals; the one picked is kept for RatingReminderManager. */
@RunWith(RobolectricTestRunner.class)
public class RatingReminderIntervalTest {
    @Test
    public void theRatingReminderIntervalIsChosenInTheSettingsAndKeptByOrdinal() throws Exception {
        BackendServer.start();
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("section", "notifications");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        CheckBoxPreference never = fragment.findPreference("pref_key_rating_reminder_never");
        CheckBoxPreference day = fragment.findPreference("pref_key_rating_reminder_24_hours");
        // The 24-hours box starts ticked before any click, so the click below has a choice to move
        // away from.
        assertTrue(day.isChecked());

        never.performClick();
        // Runs the main looper's queued work so the click's effects are in place before the
        // preference and the boxes are read.
        ShadowLooper.idleMainLooper();
        // The -1 fallback makes a missing key fail the check, since no enum ordinal is negative.
        assertEquals(RatingReminderInterval.NEVER.ordinal(), preferences.getInt("pref_key_rating_reminder", -1));
        assertTrue(never.isChecked());
        assertFalse(day.isChecked());
    }
}
