/*
 * Checks the settings screen's cover-photo rows against the local BackendServer. A signed-in user
 * is given a background image on the backend and a background URL in preferences. The test then
 * clicks the delete view, and both must vanish. The change view must start
 * CapturePostPhotoActivity with a crop ratio, and a photo URI returned from it must reach both the
 * backend user and the preferences. Backend work finishes off the test's flow, so each result is
 * awaited by polling with short sleeps.
 */
package app.settings.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SettingsActivity;
import com.soltator.settings.SettingsBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.TestUsers;
import backend.BackendServer;
import soltator.web.app.R;

/** The settings' cover photo: its delete drops the kept background picture and removes it on the backend; its change opens the photo screen, whose photo becomes the profile's cover. */
@RunWith(RobolectricTestRunner.class)
public class DeleteBackgroundImageTest {
    @Test
    public void deletingTheCoverPhotoRemovesTheBackgroundPictureAndAChangedOneIsSaved() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        JsonObject user = backend.users.get(me.getId());
        // Gives the backend's user record a background_image member, an empty object, so that its
        // removal can be observed.
        user.add("background_image", new JsonObject());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // apply updates the in-memory preferences at once, so the stored URL is visible before the
        // delete is clicked.
        activity.preferences.edit().putString("preference_profile_background", "http://127.0.0.1/b.jpg").apply();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        // Idles the main looper so pending list work has run before the rows are searched for the
        // delete and change views.
        shadowOf(Looper.getMainLooper()).idle();

        View delete = fragment.getListView().findViewById(R.id.delete_cover_photo);
        delete.performClick();
        // Polls at most 200 times with 20 ms sleeps, about four seconds, and stops as soon as the
        // backend user no longer has the member.
        for (int i = 0; i < 200 && user.has("background_image"); i++) Thread.sleep(20);

        // The local preference is checked as well, so the delete must clear both the local copy
        // and the backend.
        assertFalse(activity.preferences.contains("preference_profile_background"));
        assertFalse(user.has("background_image"));

        fragment.getListView().findViewById(R.id.change_cover_photo).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(CapturePostPhotoActivity.class.getName(), photo.getComponent().getClassName());
        // The x crop ratio extra must be exactly 3; a missing extra would read as the default 0,
        // and the delta of 0 demands an exact match.
        assertEquals(3f, photo.getFloatExtra("CROP_ASPECT_RATIO_X", 0), 0);
        // The photo taken is the new cover: it goes to the profile, and the backend's answer is kept.
        shadowOf(activity).receiveResult(photo, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///photos/cover.jpg")));
        // Waits for the new cover to be stored, idling the main looper on each round so a result
        // delivered to the main thread can run.
        for (int i = 0; i < 200 && !activity.preferences.contains("preference_profile_background"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The backend's location and the kept preference must both end up as the same returned
        // URI.
        assertEquals("file:///photos/cover.jpg", user.getAsJsonObject("background_image").get("location").getAsString());
        assertEquals("file:///photos/cover.jpg", activity.preferences.getString("preference_profile_background", null));
    }
}
