/*
 * Drives the sign-up's profile screen against the local backend. Each test opens the screen
 * through open(), which passes an e-mail and a fixed password as extras. save() fills both name
 * fields and clicks save, and await() polls until the outcome shows: the activity finishing, or
 * its save button enabled again. The success case signs in a new unregistered user first and reads
 * back the backend's record of that user and the screen's preferences. The refusal case first
 * creates a second user whose e-mail the form then tries to take.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookSdk;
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

/** The sign-up's profile step: a save registers the signed-in user; an e-mail that another user has is told, and the form stays. */
@RunWith(RobolectricTestRunner.class)
public class NewProfileActivityTest {
    @Test
    public void aSavedProfileRegistersTheUserAndCloses() throws Exception {
        BackendServer backend = BackendServer.start();
        facebookWithoutItsServers();
        UserBackend me = signInUnregistered();
        // The user signed in just above is the one whose backend record the save must change.
        NewProfileActivity activity = open("ana@example.com");

        save(activity, "Ana", "Silva");

        // A good save ends with the activity finishing and RESULT_OK. The backend user, looked up
        // by the signed-in id, then holds the form's e-mail, and "user_name" holds the first and
        // last name joined by one space: "Ana" and "Silva" give "Ana Silva".
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ana@example.com", backend.users.get(me.getId()).get("email").getAsString());
        assertEquals("Ana Silva", activity.preferences.getString("user_name", null));
        // The "profile_modified" flag is read with a false default, so the assertion needs the
        // save to have written true.
        assertTrue(activity.preferences.getBoolean("profile_modified", false));
    }

    /**
     * A save reads Facebook's current token from Facebook's SDK, which the app starts. From here it logs no app events,
     * and its background work is held and never run; no Facebook user is signed in.
     */
    static void facebookWithoutItsServers() {
        FacebookSdk.setExecutor(heldWork -> { });
        FacebookSdk.setAutoLogAppEventsEnabled(false);
    }

    @Test
    public void anEmailOfAnotherUserIsToldAndTheFormStays() throws Exception {
        BackendServer.start();
        // This user holds the e-mail that the form below tries to register, so the backend refuses
        // the save.
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        signInUnregistered();
        NewProfileActivity activity = open(other.email);

        save(activity, "Ana", "Silva");

        // A refused save re-enables the button instead of finishing the activity, so the poll
        // waits on the button.
        await(() -> activity.saveButton.isEnabled());
        assertFalse(activity.isFinishing());
        // The refusal is reported as a toast with the email_already_registered text.
        assertEquals(activity.getString(R.string.email_already_registered), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTermsLinkOpensTheTermsOfUse() {
        // No backend is started here, since the tap only starts an activity and makes no request.
        NewProfileActivity activity = open("ana@example.com");
        activity.findViewById(R.id.terms).performClick();

        // Robolectric records each started intent instead of launching it; the terms link's intent
        // is a view action on the terms page's address.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://www.company.example/terms", terms.getDataString());
    }

    private static UserBackend signInUnregistered() throws Exception {
        // Signs in a newly created user and makes it the current user. The returned user's id is
        // the key that the success test uses to find the backend record.
        UserBackend me = TestUsers.signInNewSetCurrent();
        return me;
    }

    private static NewProfileActivity open(String email) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewProfileActivity.class)
                .putExtra("email", email).putExtra("password", "secret1");
        // setup() runs the activity through create, start and resume, so the views below exist
        // when the helpers touch them.
        return Robolectric.buildActivity(NewProfileActivity.class, intent).setup().get();
    }

    private static void save(NewProfileActivity activity, String firstName, String lastName) {
        activity.firstNameField.setText(firstName);
        activity.lastNameField.setText(lastName);
        // Both name fields are set before the click, so the save reads the values given here.
        activity.saveButton.performClick();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 600 rounds of 50 ms, about 30 s. The condition is checked before each
        // round, so a condition that already holds costs no wait. The main looper is drained each
        // round so results posted from background work are applied. On timeout the method returns
        // quietly and the caller's assertions fail.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
