/*
 * Tests SettingsSyncListener both through the settings screen and by calling it directly. Alias
 * and country changes made while the screen is open must reach the backend user after the screen
 * pauses, with the country nested under the address. Called directly, the listener sets
 * syncPending only for the keys it syncs, and a country change removes the stored state.
 */
package app.settings.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

/** The profile settings changed on the settings screen go to the backend when it pauses. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSyncTest {
    @Test
    public void aChangedAliasIsUploadedWhenTheScreenPauses() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();

        // Both values are written with commit while the screen is resumed, and the upload is only
        // expected after the pause.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_alias", "Wine Lover").putString("pref_key_country", "fr").commit();
        screen.pause();

        // toString gives the JSON text, quotes included, so the loop tests with contains rather
        // than equality.
        for (int i = 0; i < 100 && !backend.users.get(me.id).get("alias").toString().contains("Wine Lover"); i++) {
            Thread.sleep(50);
        }
        assertEquals("Wine Lover", backend.users.get(me.id).get("alias").getAsString());
        // On the backend, the country sits inside the user's address object.
        assertEquals("fr", backend.users.get(me.id).getAsJsonObject("address").get("country").getAsString());
    }

    @Test
    public void aNewCountryDropsTheStateAndOnlySyncedKeysCount() {
        SharedPreferences prefs = CoreApplication.instance.getPreferences();
        // A state is stored first so that its removal can be observed.
        prefs.edit().putString("pref_key_state", "CA").commit();
        SettingsSyncListener listener = new SettingsSyncListener();
        // Sets a current user with id 7 without contacting any backend.
        ApiClient.setCurrentUser(user(7L));

        // A key outside the synced set leaves syncPending false.
        listener.onSharedPreferenceChanged(prefs, "pref_key_unsynced");
        assertEquals(false, listener.syncPending);
        listener.onSharedPreferenceChanged(prefs, "pref_key_country");

        assertEquals(true, listener.syncPending);
        // The state is removed from the same preferences the listener was handed.
        assertNull(prefs.getString("pref_key_state", null));
    }

    /**
     * Builds a bare user object with only its id set.
     */
    private static UserBackend user(long id) {
        UserBackend user = new UserBackend();
        user.id = id;
        return user;
    }
}
