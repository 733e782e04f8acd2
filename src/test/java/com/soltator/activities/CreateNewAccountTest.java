package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.soltator.restmanager.vivinomodels.UserBackend;

import org.greenrobot.eventbus.TestBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

import static org.robolectric.Shadows.shadowOf;

/** Sign-up by e-mail: a new e-mail goes on to the profile step, a registered one is told. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewAccountTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static CreateNewAccountActivity signUp(String email, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewAccountActivity.class);
        CreateNewAccountActivity activity = Robolectric.buildActivity(CreateNewAccountActivity.class, intent).setup().get();
        activity.emailLayout.setText(email);
        activity.passwordLayout.setText(password);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        return activity;
    }

    @Before
    public void freshBus() {
        TestBus.fresh();
    }

    @Test
    public void aNewEmailGoesOnToTheProfileStep() throws Exception {
        BackendServer.start();
        CreateNewAccountActivity activity = signUp("new.user@example.com", "secret1");
        // The e-mail hint picker is started first; the profile step is the screen that follows.
        Intent[] next = new Intent[1];
        await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null) next[0] = started;
            return next[0] != null;
        });
        assertNotNull(next[0]);
        assertEquals(NewProfileActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("new.user@example.com", next[0].getStringExtra("email"));
        assertEquals("secret1", next[0].getStringExtra("password"));
    }

    @Test
    public void aRegisteredEmailWithAnotherPasswordIsToldItIsRegistered() throws Exception {
        BackendServer.start();
        UserBackend user = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        CreateNewAccountActivity activity = signUp(user.email, "not-the-password");
        await(() -> activity.emailAlreadyRegisteredText.getText().length() > 0);

        assertEquals(View.VISIBLE, activity.emailAlreadyRegisteredText.getVisibility());
        assertEquals(activity.getString(R.string.email_already_registered), activity.emailAlreadyRegisteredText.getText().toString());
    }
}
