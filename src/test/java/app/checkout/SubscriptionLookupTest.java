package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.widget.ContentLoadingProgressBar;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import soltator.web.app.R;

/** Looking up the user's subscription to a wine club and handing it to the club's screen (l3.m_2 task 3). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionLookupTest {
    private final long club = System.nanoTime() % 1000000000L;
    private BackendServer backend;
    private BaseMarketActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        backend.areaI2.wineClubs.put(club, offer);
        activity = Robolectric.buildActivity(BaseMarketActivity.class).setup().get();
        activity.progress = new ContentLoadingProgressBar(activity);
    }

    private void lookUp() throws InterruptedException {
        new SubscriptionLookupTask(club, new BaseMarketActivity.SubscriptionListener(activity)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSubscriptionReachesTheScreenAndItsCountrysAddressFormatIsFetched() throws Exception {
        HashMap<String, String> shipping = new HashMap<>();
        shipping.put("country", "US");
        ApiClient.getInstance().getService().subscribeToWineClub(club, new WineClubBody(1, "pm", shipping, null, null, null)).execute();
        lookUp();
        assertEquals(club, activity.wineClub.id);
        assertEquals(SubscriptionStatus.ACTIVE, activity.subscriptionInfo.status);
        for (int i = 0; i < 1000 && activity.addressFormat == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.addressFormat.ship_to.state);
    }

    @Test
    public void withoutASubscriptionTheScreenClosesAsInactive() throws Exception {
        lookUp();
        assertNull(activity.wineClub);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.wine_club_subscription_inactive), ShadowToast.getTextOfLatestToast());
    }
}
