package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.activities.MainActivity;
import com.soltator.profile.UserProfileActivityTest;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
