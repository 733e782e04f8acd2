package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The subscription screen, opened for a club as the profile's wine club band opens it. */
@RunWith(RobolectricTestRunner.class)
public class WineClubSubscriptionManagementTest {
    @Test
    public void theScreenLooksUpTheSubscriptionOfItsClub() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        long club = System.nanoTime() % 1000000000L;
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        backend.areaI2.wineClubs.put(club, offer);
        ApiClient.getInstance().getService().subscribeToWineClub(club, new WineClubBody(1, "pm", new HashMap<>(), null, null, null)).execute();

        Intent intent = new Intent(CoreApplication.getAppContext(), WineClubSubscriptionManagementActivity.class).putExtra("wine_club_id", club);
        WineClubSubscriptionManagementActivity activity = Robolectric.buildActivity(WineClubSubscriptionManagementActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.subscriptionInfo == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(club, activity.wineClub.id);
        assertEquals(SubscriptionStatus.ACTIVE, activity.subscriptionInfo.status);
    }
}
