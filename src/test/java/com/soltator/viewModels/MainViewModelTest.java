/*
 * Checks that starting the home screen for a signed-in user fetches the market's wine club from
 * the local backend and keeps it as JSON in the app preferences under the wine club key.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.jsonModels.WineClub;
import com.soltator.restmanager.vivinomodels.UserBackend;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callbacks.WineClubsCallback;

/** The home screen's view model loads the market's wine club and keeps it for the profile. */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    @Test
    public void theHomeScreenKeepsTheMarketsWineClub() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        // The backend's clubs are emptied so the one put next is the only club it can return.
        backend.clubs.wineClubs.clear();
        JsonObject club = new JsonObject();
        club.addProperty("id", 4242L);
        backend.clubs.wineClubs.put(4242L, club);
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        // Removed so the wait below can end only when this run stores the club.
        preferences.edit().remove(WineClubsCallback.WINE_CLUB_KEY).apply();

        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // Polls up to 500 rounds of 10 ms, about five seconds, and runs the main looper each round
        // so the load's callback can deliver.
        for (int i = 0; i < 500 && !preferences.contains(WineClubsCallback.WINE_CLUB_KEY); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The stored JSON is parsed back into a WineClub, whose id must match the one the backend
        // held.
        WineClub kept = new Gson().fromJson(preferences.getString(WineClubsCallback.WINE_CLUB_KEY, null), WineClub.class);
        assertEquals(4242L, kept.id);
    }
}
