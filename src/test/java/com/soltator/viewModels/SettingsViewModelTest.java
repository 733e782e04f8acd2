/*
 * Checks that a new settings view model loads the current user's notification settings from the
 * backend. The test makes and signs in a user, stores one notification entry on that user through
 * the API, and builds the view model with the same service. It then polls until the notifications
 * LiveData has a value.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.ApiClient;
import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.jsonModels.Notification;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen's notification choices come from the user's settings on the backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {
    @Test
    public void loadsTheUsersNotificationSettings() throws Exception {
        BackendServer.start();
        SoltatorGoRestInterface api = ApiClient.getInstance().getService();
        // An empty body makes an unregistered user with no fields given.
        UserBackend user = api.createUnregisteredUser(new HashMap<>()).execute().body();
        ApiClient.signIn(user.email, "");
        ApiClient.setCurrentUser(user);
        JsonObject settings = new JsonObject();
        settings.add("notifications_settings", new JsonParser().parse(
                "[{\"group_id\":2,\"type_id\":5,\"deliver_device\":true,\"deliver_email\":false}]"));
        // Asserting the update succeeded means a failed store fails here and not later as a
        // missing load.
        assertTrue(api.updateUserSettings(user.id, settings).execute().isSuccessful());
        // Nothing is called on the view model after construction, so building it must be enough to
        // start the load.
        SettingsViewModel viewModel = new SettingsViewModel(api);
        // Up to 250 rounds of 20 ms, about five seconds, running the main looper so the loaded
        // value can be posted.
        for (int i = 0; i < 250 && viewModel.notifications.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Notification> notifications = viewModel.notifications.getValue();
        assertEquals(1, notifications.size());
        // type_id 5 and deliver_device true come through from the stored entry.
        assertEquals(5, notifications.get(0).getTypeId());
        assertTrue(notifications.get(0).isDeliverDevice());
    }
}
