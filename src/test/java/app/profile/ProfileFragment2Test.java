package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.profile.UserProfileActivityTest;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.auth.ExperimentOverrides;
import app.network.TestUsers;
import backend.BackendServer;
import ui.HomePagerAdapter;

/** The signed-in user's own profile, the home pager's fourth page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragment2Test {
    @Test
    public void theFourthPageShowsTheSignedInUsersOwnProfile() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        CoreApplication.instance.getPreferences().edit().putString("pref_key_first_name", "Ann").commit();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        ProfileAdapter.ProfileViewHolder header = UserProfileActivityTest.headerOnceLoaded(profile);
        // A new user (no ratings, no orders) is welcomed by the first name of their settings, with the onboarding card.
        assertEquals("Welcome back, Ann", header.userNameView.getText().toString());
        assertEquals(View.VISIBLE, header.onBoardingView.getVisibility());
        assertNotNull(profile.ownerSection);
    }

    @Test
    public void aClubNotJoinedYetIsOfferedAndJoiningOpensItsPreview() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNewSetCurrent();
        long club = System.nanoTime() % 1000000000L;
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        backend.areaI2.wineClubs.clear();
        backend.areaI2.wineClubs.put(club, offer);
        new ExperimentOverrides().setOverrides(Collections.singletonMap("wine_club_entry_points", "1"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        for (int i = 0; i < 250 && (profile.wineClub == null || profile.wineClub.id != club); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ProfileAdapter.ProfileViewHolder header = UserProfileActivityTest.headerOnceLoaded(profile);
        assertEquals("Join", header.wineClubInfo.getText().toString());
        header.wineClubContainer.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WineClubPreviewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(club, opened.getLongExtra("wine_club_id", -1));
    }
}
