package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import soltator.web.app.R;

/** The subscription screen, opened for a club as the profile's wine club band opens it: the subscription's sections. */
@RunWith(RobolectricTestRunner.class)
public class WineClubSubscriptionManagementTest {
    @Test
    public void theScreenLooksUpTheSubscriptionOfItsClubAndListsItsSections() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNewSetCurrent();
        long club = System.nanoTime() % 1000000000L;
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        backend.areaI2.wineClubs.put(club, offer);
        HashMap<String, String> address = new HashMap<>();
        address.put("country", "gb");
        ApiClient.getInstance().getService().subscribeToWineClub(club, new WineClubBody(1, "pm", address, null, null, null)).execute();

        Intent intent = new Intent(CoreApplication.getAppContext(), WineClubSubscriptionManagementActivity.class).putExtra("wine_club_id", club);
        WineClubSubscriptionManagementActivity activity = Robolectric.buildActivity(WineClubSubscriptionManagementActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(club, activity.wineClub.id);
        assertEquals(SubscriptionStatus.ACTIVE, activity.subscriptionInfo.status);
        // The club's state first, the address the boxes ship to last.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("active", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("gb", ((TextView) list.getChildAt(1)).getText().toString());
    }
}
