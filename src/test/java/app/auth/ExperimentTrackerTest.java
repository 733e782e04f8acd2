/*
 * Opens another user's profile through UserProfileActivity against a local backend, then sets a
 * local override in the app's experiment results and opens it again. Before the override the
 * profile's sections include the adventures section; with prioritize_profile_bands set to 1 that
 * section is left out, so the override takes effect for screens opened after it is set. The
 * profile owner is an unregistered user made through the API, while a new test user is signed in
 * as the viewer.
 */
package app.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soltator.CoreApplication;
import com.soltator.profile.UserProfileActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

import app.network.ApiClient;
import app.network.TestUsers;
import app.profile.ProfileFragment2;
import backend.BackendServer;
import dagger.hilt.EntryPoints;
import data.provider.ResultProvider;

/** The experiments that the screens read are the app's ExperimentTracker, where a local override wins. */
@RunWith(RobolectricTestRunner.class)
public class ExperimentTrackerTest {
    @Test
    public void aLocalOverrideMovesTheAdventuresOffTheTopOfAProfile() throws Exception {
        BackendServer.start();
        // Creates the profile owner through the backend API; its id is what the profile screen is
        // opened with.
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        TestUsers.signInNew();
        ProfileFragment2 before = open(other);
        assertTrue(before.sectionAdapter.sections.contains(before.adventuresSection));

        // The override is applied to the result held by the Hilt entry point, which is what the
        // profile reads when it is built again below.
        EntryPoints.get(CoreApplication.instance, ResultProvider.class).getResult()
                .setOverrides(Collections.singletonMap("prioritize_profile_bands", "1"));

        ProfileFragment2 profile = open(other);
        assertFalse(profile.sectionAdapter.sections.contains(profile.adventuresSection));
    }

    /**
     * Builds the profile screen for the user's id and returns the ProfileFragment2 placed in the
     * content container.
     */
    private static ProfileFragment2 open(UserBackend user) throws InterruptedException {
        Intent intent = new Intent(CoreApplication.instance, UserProfileActivity.class).putExtra("arg_user_id", user.id);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Polls for at most 250 rounds of 20 ms, idling the main looper, until the fragment has
        // loaded its user; after about five seconds it returns anyway.
        for (int i = 0; i < 250 && profile.user == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return profile;
    }
}
