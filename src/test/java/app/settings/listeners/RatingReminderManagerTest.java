/*
 * Checks the rating reminder's bookkeeping in the shared preferences. Posting a LongId on the
 * default EventBus must add its value, as a string, to the set of waiting vintage ids. Setting the
 * reminder interval to NEVER must then remove that set entirely. Both effects happen outside the
 * test's own flow, so each one is polled.
 */
package app.settings.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.soltator.CoreApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import backend.BackendServer;

/** The rating reminder that the app keeps: a rated vintage waits for it, choosing "never" drops the wines waiting. */
@RunWith(RobolectricTestRunner.class)
public class RatingReminderManagerTest {
    @Test
    public void aRatedVintageWaitsAndNeverDropsIt() throws Exception {
        BackendServer.start();
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        // The posted event carries vintage id 7.
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.models.LongId(7L));
        for (int i = 0; i < 100 && !preferences.contains("PREF_KEY_SET_USER_VINTAGE_ID"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stored set holds the id as the single string "7".
        assertEquals(Collections.singleton("7"), preferences.getStringSet("PREF_KEY_SET_USER_VINTAGE_ID", null));

        // The interval is stored by its ordinal, so the position of NEVER within
        // RatingReminderInterval is what gets written.
        preferences.edit().putInt("pref_key_rating_reminder", RatingReminderInterval.NEVER.ordinal()).apply();
        // Runs any listener work that was posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 100 && preferences.contains("PREF_KEY_SET_USER_VINTAGE_ID"); i++) {
            Thread.sleep(50);
        }
        assertFalse(preferences.contains("PREF_KEY_SET_USER_VINTAGE_ID"));
    }
}
