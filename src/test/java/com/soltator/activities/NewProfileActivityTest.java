package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;
import soltator.web.app.R;

/**
 * The sign-up's profile step: an e-mail that another user has is told, and the form stays. (A save that succeeds reads
 * Facebook's current token, which needs Facebook's SDK: it is not initialised under the host, as its start asks
 * Facebook's servers for the app's settings.)
 */
@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityTest {
    @Test
    public void anEmailOfAnotherUserIsToldAndTheFormStays() throws Exception {
        BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        signInUnregistered();
        NewProfileActivity activity = open(other.email);

        save(activity, "Ana", "Silva");

        await(() -> activity.saveButton.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.email_already_registered), ShadowToast.getTextOfLatestToast());
    }

    private static UserBackend signInUnregistered() throws Exception {
        UserBackend me = TestUsers.signInNew();
        ApiClient.setCurrentUser(me);
        return me;
    }

    private static NewProfileActivity open(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProfileActivity.class)
                .putExtra("email", email).putExtra("password", "secret1");
        return Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
    }

    private static void save(NewProfileActivity activity, String firstName, String lastName) {
        activity.firstNameField.setText(firstName);
        activity.lastNameField.setText(lastName);
        activity.saveButton.performClick();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
