package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import app.network.ApiClient;

import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The start's screens ask the backend at once (the top lists of the first page): its stand-in answers. */
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    /** The splash hands on once its database step is done, off the main thread. */
    public static Intent next(SplashActivity splash) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && (next = shadowOf(splash).getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        return next;
    }

    @Test
    public void firstStartShowsTheShowcase() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = next(splash);
        assertEquals(ProductShowcaseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherOpensMainActivityOnTheGivenTab() throws Exception {
        CoreApplication.instance.getPreferences().edit().putLong("userId", 1).apply();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("show_tab", 2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = next(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(2, main.viewPager.getCurrentItem());
    }

    /** An unregistered user of this device whom no token signs in (a new process, or a logout) is signed in again at start. */
    @Test
    public void unregisteredUserIsSignedInAgainAtStart() throws Exception {
        UserBackend user = ApiClient.getInstance().getService().createUnregisteredUser(new java.util.HashMap<>()).execute().body();
        ApiClient.reset();
        CoreApplication.instance.getPreferences().edit().putLong("userId", user.getId()).putString("uuid" + user.email, "dummy").apply();
        Intent next = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        for (int i = 0; i < 200 && ApiClient.currentUser == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(user.getId(), ApiClient.currentUser.getId());
    }

    /** A sign-in that the backend refuses (no such unregistered user) leaves the start signed out; it still hands on. */
    @Test
    public void refusedAutoSignInStillHandsOn() throws Exception {
        ApiClient.reset();
        CoreApplication.instance.getPreferences().edit().putString("uuidgone@appmail.example", "dummy").apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ProductShowcaseActivity.class.getName(), next(splash).getComponent().getClassName());
        assertNull(ApiClient.currentToken);
        assertFalse(splash.autoLoginPending);
    }
}
