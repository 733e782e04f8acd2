/*
 * Exercises the first-start showcase screen's "Try us" button in two states: with the local
 * backend up, and with no active network. The online case clicks the button, then polls until
 * three things hold: the home screen's intent was started, the new-user flag is set, and the
 * start-screen preference exists. It then checks the backend's copy of the new user and the saved
 * preferences. The offline case drains the main looper once and checks the toast, the hidden
 * overlay and that no screen was started.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.soltator.CoreApplication;

import org.greenrobot.eventbus.TestBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.auth.AppFlags;
import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

/** The first start: "Try us" makes an unregistered user, signs it in with its settings and opens the home screen; offline it only says so. */
@RunWith(RobolectricTestRunner.class)
public class ProductShowcaseActivityTest {
    @Before
    public void freshBus() {
        TestBus.fresh();
    }

    @Test
    public void tryUsCreatesAndSignsInAnUnregisteredUser() throws Exception {
        BackendServer backend = BackendServer.start();
        // setup() takes the showcase through create, start and resume, so the button can be
        // clicked at once.
        ProductShowcaseActivity activity = Robolectric.buildActivity(ProductShowcaseActivity.class).setup().get();

        activity.findViewById(R.id.try_us).performClick();

        // A one-slot array lets the lambda keep the intent once it is found. Robolectric's
        // getNextStartedActivity removes each intent it returns, so a second call after a hit
        // would yield null and lose it.
        Intent[] next = new Intent[1];
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        // The home screen opens once signed in; the job's last steps (the start screen, the flag) follow on its thread.
        await(() -> (next[0] != null || (next[0] = shadowOf(activity).getNextStartedActivity()) != null) && AppFlags.newUserCreated
                && preferences.contains("start_screen"));
        // The started screen is checked by class name through the intent's component.
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The button leaves the API client signed in, not anonymous.
        assertFalse(ApiClient.isAnonymous());
        // This id links the stores checked next: the backend's user map, the "userId" preference
        // and a per-user flag. The flag's key is "new_user_my_wines" with the id appended, so id
        // 42 gives "new_user_my_wines42". The backend keeps the new user with visibility "none".
        long userId = ApiClient.getUserId();
        assertEquals("none", backend.users.get(userId).get("visibility").getAsString());
        assertEquals(userId, preferences.getLong("userId", 0));
        assertTrue(preferences.getBoolean("new_user_my_wines" + userId, false));
        // The start-screen preference holds the text REGISTRATION once the job's last step has
        // run.
        assertEquals("REGISTRATION", preferences.getString("start_screen", null));
        assertTrue(AppFlags.newUserCreated);
        // The per-login key that the start signs this user in again by.
        assertTrue(preferences.contains("uuid" + ApiClient.getUserEmail()));
    }

    @Test
    public void tryUsOfflineOnlySaysSo() {
        // The connectivity manager is taken from the application context, the same one the app's
        // offline check is assumed to read.
        ConnectivityManager manager = (ConnectivityManager) CoreApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to anything that asks this manager.
        shadowOf(manager).setActiveNetworkInfo(null);
        ProductShowcaseActivity activity = Robolectric.buildActivity(ProductShowcaseActivity.class).setup().get();

        activity.findViewById(R.id.try_us).performClick();
        // A single drain runs what the click posted. Afterwards the toast must be the
        // no_internet_connection text, the overlay gone and no screen started.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.overlay.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds of 50 ms, about 30 s. The main looper is drained each round, and
        // the method returns quietly on timeout.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
