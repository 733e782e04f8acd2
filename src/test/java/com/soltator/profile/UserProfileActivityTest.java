package com.soltator.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.restmanager.vivinomodels.UserBackend;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.ApiClient;
import app.network.TestUsers;
import app.profile.ProfileAdapter;
import app.profile.ProfileFragment2;
import backend.BackendServer;

/** Another user's profile, as the feed opens it: the page fetches the user and shows their name in the header. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    @Test
    public void anotherUsersProfileShowsTheirName() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        UserBackend me = TestUsers.signInNew();
        backend.users.get(other.id).addProperty("alias", "Wine Lover");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ProfileAdapter.ProfileViewHolder header = headerOnceLoaded(profile);
        assertEquals("Wine Lover", header.userNameView.getText().toString());
        // Their picture opens no preferences (only the signed-in user's does); their wishlist tile opens theirs.
        header.profileImage.performClick();
        header.wishlistContainer.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.activities.MyWishlistActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((long) other.id, opened.getLongExtra("arg_user_id", 0));
    }

    @Test
    public void aProfileForFollowersOnlyShowsThePrivacyNoticeAndItsFollowRequestIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        backend.users.get(other.id).addProperty("visibility", "authorized");
        UserBackend me = TestUsers.signInNewSetCurrent();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileAdapter.ProfileViewHolder header = headerOnceLoaded((ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        assertEquals(View.VISIBLE, header.privacyAuthorized.getVisibility());
        assertEquals(View.GONE, header.ratingsContainer.getVisibility());
        assertEquals(View.GONE, header.followStatusToggle.getVisibility());

        header.followRequestToggle.performClick();
        for (int i = 0; i < 250 && !backend.social.relationships.containsKey(me.id); i++) {
            Thread.sleep(20);
        }
        assertEquals("requested", backend.social.relationships.get(me.id).get(other.id));
    }

    /** Their adventures show as the backend sends them: under way first, then completed, each with its challenges. */
    @Test
    public void anotherUsersAdventuresCarryTheProgressAndChallengesTheBackendSends() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        TestUsers.signInNewSetCurrent();
        String row = "{\"adventure_id\":%d,\"user_id\":" + other.id + ",\"progress\":{\"status\":\"%s\"},\"challenges\":[%s]}";
        backend.content.userAdventures.put(other.id, java.util.Arrays.asList(
                new JsonParser().parse(String.format(row, 8, "COMPLETED", "{\"id\":4,\"action\":\"SCAN\",\"completed_date\":\"2026-01-02T10:00:00Z\"}")).getAsJsonObject(),
                new JsonParser().parse(String.format(row, 7, "STARTED", "{\"id\":3,\"action\":\"RATE\",\"answers_required\":2}")).getAsJsonObject()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        ProfileFragment2 profile = (ProfileFragment2) Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (int i = 0; i < 250 && profile.adventuresSection.adventures.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserAdventure underWay = profile.adventuresSection.adventures.get(0);
        assertEquals(Long.valueOf(7), underWay.getAdventure_id());
        assertEquals(Progress.ProgressStatus.STARTED, underWay.progress.status);
        Challenge rate = underWay.adventure.challenges.get(0);
        assertEquals(Challenge.Action.RATE, rate.action);
        assertEquals(2, rate.answersRequired);
        assertEquals(null, rate.completedDate);
        UserAdventure completed = profile.adventuresSection.adventures.get(1);
        assertEquals(Progress.ProgressStatus.COMPLETED, completed.progress.status);
        assertEquals(Challenge.Action.SCAN, completed.adventure.challenges.get(0).action);
        assertEquals(1767348000000L, completed.adventure.challenges.get(0).completedDate.getTime());
    }

    /** The profile page's header, once the page has its user, laid out on a phone's screen. */
    public static ProfileAdapter.ProfileViewHolder headerOnceLoaded(ProfileFragment2 profile) throws InterruptedException {
        for (int i = 0; i < 250 && profile.user == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = profile.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (ProfileAdapter.ProfileViewHolder) list.findViewHolderForAdapterPosition(0);
    }
}
