/*
 * Runs SubscriptionLookupTask directly for a club the backend knows but the new user has no
 * subscription to, delivering to the market activity's SubscriptionListener. After the main looper
 * drains, the activity holds no club, is finishing, and has shown the inactive-subscription toast.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.widget.ContentLoadingProgressBar;

import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;

/**
 * Looking up the user's subscription to a wine club and handing it to the club's screen (l3.m_2 task 3); a subscription
 * that is found reaches the screen in WineClubSubscriptionManagementTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionLookupTest {
    /**
     * Taken modulo a billion so each test instance most likely uses a club id not already in the
     * backend's club map.
     */
    private final long club = System.nanoTime() % 1000000000L;
    private BackendServer backend;
    private BaseMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        // The lookup runs as a newly signed-in current user who has no subscriptions.
        UserBackend user = TestUsers.signInNewSetCurrent();
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        // The offer holds only its id; it is enough for the club to exist.
        backend.clubs.wineClubs.put(club, offer);
        activity = Robolectric.buildActivity(BaseMarketActivity.class).setup().get();
        activity.progress = new ContentLoadingProgressBar(activity);
    }

    private void lookUp() throws InterruptedException {
        // run() is called on the test thread, then the main looper is idled so any results the
        // listener posts there are delivered before the checks.
        new SubscriptionLookupTask(club, new BaseMarketActivity.SubscriptionListener(activity)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutASubscriptionTheScreenClosesAsInactive() throws Exception {
        lookUp();
        assertNull(activity.wineClub);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.wine_club_subscription_inactive), ShadowToast.getTextOfLatestToast());
    }
}
