/*
 * Drives the sign-up screen under Robolectric and checks what it starts or shows for each way of
 * signing up. Tests that reach the backend start BackendServer first and poll with await, because
 * the answers arrive off the main thread. The activity starts other screens before the one a test
 * cares about, so openedFor and profileStepOf drain the started-activity queues until the wanted
 * one comes. signUp fills both fields and submits through the options menu, and each test gets a
 * fresh TestBus from the @Before hook.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.greenrobot.eventbus.TestBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.function.BooleanSupplier;

import app.auth.DownloadHolder;
import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

import static org.robolectric.Shadows.shadowOf;

/** Sign-up by e-mail: a new e-mail goes on to the profile step, a registered one is told; the social sign-ins and the help link. */
@RunWith(RobolectricTestRunner.class)
public class CreateNewAccountTest {
    /**
     * Polls up to 600 times, 50 ms apart (about 30 s), idling the main looper each time so posted
     * callbacks run. It returns quietly on timeout, so the assertion that follows is what fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static CreateNewAccountActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateNewAccountActivity.class);
        // setup() takes the activity through create, start and resume, so its views exist before a
        // test fills them.
        return Robolectric.buildActivity(CreateNewAccountActivity.class, intent).setup().get();
    }

    /** The screen that the activity opened for this request code, past the e-mail hint picker that it opens first. */
    private static IntentForResult openedFor(Activity activity, int requestCode) {
        IntentForResult started;
        // Each call takes one entry off the queue, so entries with other request codes are
        // consumed and lost. The result is null if the queue runs out first.
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && started.requestCode != requestCode);
        return started;
    }

    private static CreateNewAccountActivity signUp(String email, String password) {
        CreateNewAccountActivity activity = open();
        activity.emailLayout.setText(email);
        activity.passwordLayout.setText(password);
        // A fake menu item with the next action's id submits the form the way the toolbar would.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        return activity;
    }

    @Before
    public void freshBus() {
        // Runs before every test, so no test starts on a bus an earlier test has used.
        TestBus.fresh();
    }

    @Test
    public void aNewEmailGoesOnToTheProfileStep() throws Exception {
        BackendServer.start();
        // The profile step must carry the typed e-mail and password as the "email" and "password"
        // extras.
        Intent next = profileStepOf(signUp("new.user@example.com", "secret1"));
        assertNotNull(next);
        assertEquals("new.user@example.com", next.getStringExtra("email"));
        assertEquals("secret1", next.getStringExtra("password"));
    }

    /** The profile step that the activity opened, past the e-mail hint picker and any sign-in screen; null when none came. */
    private static Intent profileStepOf(CreateNewAccountActivity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Every poll consumes one started intent and drops it unless it targets
        // NewProfileActivity, so this can find the profile step only once per activity.
        await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(NewProfileActivity.class.getName())) next[0] = started;
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void aRegisteredEmailWithAnotherPasswordIsToldItIsRegistered() throws Exception {
        BackendServer.start();
        // Creates a backend user from an empty body and signs up with its e-mail but a different
        // password.
        UserBackend user = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        CreateNewAccountActivity activity = signUp(user.email, "not-the-password");
        // Waits on the text rather than the visibility; the visibility is checked once the text is
        // set.
        await(() -> activity.emailAlreadyRegisteredText.getText().length() > 0);

        assertEquals(View.VISIBLE, activity.emailAlreadyRegisteredText.getVisibility());
        assertEquals(activity.getString(R.string.email_already_registered), activity.emailAlreadyRegisteredText.getText().toString());
    }

    @Test
    public void aCancelledFacebookLoginIsToldAndCanBeTriedAgain() {
        CreateNewAccountActivity activity = open();
        activity.facebookSignupLayout.performClick();
        // The Facebook row is disabled while the login runs and must come back enabled after a
        // cancel.
        assertFalse(activity.facebookSignupLayout.isEnabled());

        // The request code comes from the Facebook SDK's offset table, so openedFor skips the
        // e-mail hint picker and finds the login screen.
        IntentForResult login = openedFor(activity, com.facebook.internal.CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode());
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // A cancelled result with no data, as when the user backs out of the login screen.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);

        assertTrue(activity.facebookSignupLayout.isEnabled());
        assertEquals(activity.getString(R.string.sharetofb_fb_login_failed), ShadowToast.getTextOfLatestToast());
    }

    /** Google's sign-in service is not rebuilt: the account that its screen hands back is the test's own. */
    @Test
    public void aPickedGoogleAccountIsKeptButWithoutGooglesServicesNobodySignsInAndTheProfileStepAfterItCloses() throws Exception {
        BackendServer.start();
        NewProfileActivityTest.facebookWithoutItsServers();
        CreateNewAccountActivity activity = open();
        // Kept so the test can show that picking a Google account changes nobody's signed-in user
        // id.
        long signedIn = com.soltator.CoreApplication.getCurrentUserId();
        activity.googleSignupLayout.performClick();
        IntentForResult signIn = openedFor(activity, DownloadHolder.SIGN_IN_REQUEST_CODE);
        assertNotNull(signIn);

        // An account built from JSON with only an id, e-mail and display name, and no granted
        // scopes.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"g-1\",\"email\":\"ana@example.com\",\"displayName\":\"Ana\","
                + "\"expirationTime\":0,\"obfuscatedIdentifier\":\"g-1\",\"grantedScopes\":[]}");
        // The result hands the account back under the "googleSignInAccount" extra.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        await(() -> activity.preferences.contains("googleplus_email"));
        // The e-mail preference is written first; the extra 200 ms and looper idle let the other
        // writes from the same result land before the assertions.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();

        assertEquals("g-1", activity.preferences.getString("googleplus_user_id", null));
        // The Google account's e-mail is stored under "user_name".
        assertEquals("ana@example.com", activity.preferences.getString("user_name", null));
        assertEquals(signedIn, com.soltator.CoreApplication.getCurrentUserId());
        assertFalse(activity.isFinishing());

        // The user signs up by e-mail instead: the profile step closes once the kept account's Google client has answered.
        activity.emailLayout.setText("ana.g@example.com");
        activity.passwordLayout.setText("secret1");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_next));
        // The profile step is built from the intent the sign-up screen started, so it receives the
        // same extras.
        NewProfileActivity profile = Robolectric.buildActivity(NewProfileActivity.class, profileStepOf(activity)).setup().get();
        profile.firstNameField.setText("Ana");
        profile.saveButton.performClick();
        // The result code is read only once the profile step is finishing.
        await(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void needMoreHelpOpensTheHelpCentresContactForm() {
        CreateNewAccountActivity activity = open();
        activity.needMoreHelpText.performClick();

        // Skips started intents until one has ACTION_VIEW, the browser opening the help page.
        Intent help = shadowOf(activity).getNextStartedActivity();
        while (help != null && !Intent.ACTION_VIEW.equals(help.getAction())) help = shadowOf(activity).getNextStartedActivity();
        assertNotNull(help);
        // The data string doubles as the failure message, so a wrong URL shows in the report.
        assertTrue(help.getDataString(), help.getDataString().endsWith("/help/requests/new"));
    }
}
