/*
 * Runs the forgotten-password screen against the local backend. It creates an unregistered user
 * through the app's own API client, passes that user's e-mail to the screen in the "email" extra
 * and clicks send. It then waits for the screen's message and checks two things: the backend's
 * record of password resets, and the text shown.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

/** A forgotten password: a new one is asked for the e-mail the sign-up screen passes on. */
@RunWith(RobolectricTestRunner.class)
public class NewPasswordTest {
    @Test
    public void aNewPasswordGoesToTheUsersEmail() throws Exception {
        BackendServer backend = BackendServer.start();
        // The created user's e-mail is used twice: as the screen's input, and as the value looked
        // for in the backend's reset list.
        UserBackend user = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPasswordActivity.class).putExtra("email", user.email);
        NewPasswordActivity activity = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();

        activity.sendButton.performClick();
        // Polls at most 100 times, 50 ms apart (about 5 s), until the message view has text. Each
        // round drains the main looper so posted results reach the views. On timeout the loop just
        // ends, and the assertions below report the failure.
        for (int i = 0; i < 100 && activity.messageView.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(backend.passwordResets.contains(user.email));
        // The expected text is the new_password_sent string formatted with that same e-mail.
        assertEquals(activity.getString(R.string.new_password_sent, user.email), activity.messageView.getText().toString());
    }
}
