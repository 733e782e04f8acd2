/*
 * Opens another user's profile under Robolectric against the test backend. Each test creates that
 * user through the API, signs in a new viewer, writes fixture data straight into the backend's
 * maps and then starts UserProfileActivity with the user's id. Loading is asynchronous, so
 * headerOnceLoaded() and firstRowOnceShown() poll the main looper and lay the lists out on a 1080
 * by 1920 frame before reading view holders. The tests cover the header's name and tiles, a
 * followers-only profile, adventures with their challenges, and the ratings and wishlist screens
 * opened from the header.
 */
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
        // The other user is created before the viewer signs in. Its alias is then set on the
        // backend's stored copy, so the page's fetch returns it.
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        UserBackend me = TestUsers.signInNew();
        backend.users.get(other.id).addProperty("alias", "Wine Lover");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        // The profile fragment is looked up in the content container, and its header is the list's
        // first row.
        ProfileFragment2 profile = (ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ProfileAdapter.ProfileViewHolder header = headerOnceLoaded(profile);
        assertEquals("Wine Lover", header.userNameView.getText().toString());
        // Their picture opens no preferences (only the signed-in user's does); their wishlist tile opens theirs.
        header.profileImage.performClick();
        header.wishlistContainer.performClick();
        // Robolectric hands back started intents oldest first, so getting the wishlist screen here
        // also shows that the picture's click started nothing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.soltator.activities.MyWishlistActivity.class.getName(), opened.getComponent().getClassName());
        // other.id is cast so that both values compare as longs.
        assertEquals((long) other.id, opened.getLongExtra("arg_user_id", 0));
    }

    @Test
    public void aProfileForFollowersOnlyShowsThePrivacyNoticeAndItsFollowRequestIsSent() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        // With "authorized" visibility, the profile is followers-only for a viewer who does not
        // follow.
        backend.users.get(other.id).addProperty("visibility", "authorized");
        UserBackend me = TestUsers.signInNewSetCurrent();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileAdapter.ProfileViewHolder header = headerOnceLoaded((ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // For a followers-only profile, the notice shows while the ratings, stories and follow
        // status button are hidden. The follow request button is used instead.
        assertEquals(View.VISIBLE, header.privacyAuthorized.getVisibility());
        assertEquals(View.GONE, header.ratingsContainer.getVisibility());
        assertEquals(View.GONE, header.storiesContainer.getVisibility());
        assertEquals(View.GONE, header.followStatusToggle.getVisibility());

        header.followRequestToggle.performClick();
        // The request reaches the backend without the looper being idled. This polls up to 250
        // times at 20 ms until the backend holds a relationship for the viewer.
        for (int i = 0; i < 250 && !backend.social.relationships.containsKey(me.id); i++) {
            Thread.sleep(20);
        }
        // relationships maps the follower's id to a map from the followed user's id to the state.
        assertEquals("requested", backend.social.relationships.get(me.id).get(other.id));
    }

    /** Their adventures show as the backend sends them: under way first, then completed, each with its challenges. */
    @Test
    public void anotherUsersAdventuresCarryTheProgressAndChallengesTheBackendSends() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        TestUsers.signInNewSetCurrent();
        // A template for one adventure row: %d is the adventure id, the first %s the progress
        // status and the second %s the challenges' JSON.
        String row = "{\"adventure_id\":%d,\"user_id\":" + other.id + ",\"progress\":{\"status\":\"%s\"},\"challenges\":[%s]}";
        // The backend lists the completed adventure 8 before the started adventure 7. The
        // assertions expect the started one at index 0, so the page orders adventures itself
        // rather than keeping the backend's order.
        backend.content.userAdventures.put(other.id, java.util.Arrays.asList(
                new JsonParser().parse(String.format(row, 8, "COMPLETED", "{\"id\":4,\"action\":\"SCAN\",\"completed_date\":\"2026-01-02T10:00:00Z\"}")).getAsJsonObject(),
                new JsonParser().parse(String.format(row, 7, "STARTED", "{\"id\":3,\"action\":\"RATE\",\"answers_required\":2}")).getAsJsonObject()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        ProfileFragment2 profile = (ProfileFragment2) Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get()
                .getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits up to about five seconds until the section exists and holds both adventures.
        for (int i = 0; i < 250 && (profile.adventuresSection == null || profile.adventuresSection.adventures.size() < 2); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        UserAdventure underWay = profile.adventuresSection.adventures.get(0);
        assertEquals(Long.valueOf(7), underWay.getAdventure_id());
        assertEquals(Progress.ProgressStatus.STARTED, underWay.progress.status);
        Challenge rate = underWay.adventure.challenges.get(0);
        assertEquals(Challenge.Action.RATE, rate.action);
        // answers_required maps to answersRequired, and a challenge without completed_date has a
        // null date.
        assertEquals(2, rate.answersRequired);
        assertEquals(null, rate.completedDate);
        UserAdventure completed = profile.adventuresSection.adventures.get(1);
        assertEquals(Progress.ProgressStatus.COMPLETED, completed.progress.status);
        assertEquals(Challenge.Action.SCAN, completed.adventure.challenges.get(0).action);
        // The completed challenge's completed_date string, read as UTC, gives this millisecond
        // value.
        assertEquals(1767348000000L, completed.adventure.challenges.get(0).completedDate.getTime());
    }

    /** Their ratings and wishlist tiles list their wines as the backend holds them; a rated wine's row carries its review's likes and comments. */
    @Test
    public void anotherUsersRatingsAndWishlistListTheirWinesFromTheBackend() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend other = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        long me = TestUsers.signInNewSetCurrent().id;
        // Two vintages, each with its wine's name and year; their rows show these joined as "name
        // year".
        backend.wines.vintages.put(501L, new JsonParser().parse("{\"id\":501,\"year\":\"2016\",\"wine\":{\"id\":601,\"name\":\"Barolo Cannubi\"}}").getAsJsonObject());
        backend.wines.vintages.put(502L, new JsonParser().parse("{\"id\":502,\"year\":\"2019\",\"wine\":{\"id\":602,\"name\":\"Etna Rosso\"}}").getAsJsonObject());
        // User vintage 701 holds the other user's review of vintage 501 and the activity 901 that
        // carries its likes and comments. User vintage 702 only wishlists vintage 502.
        backend.wines.userVintages.put(701L, new JsonParser().parse("{\"id\":701,\"user_id\":" + other.id
                + ",\"vintage_id\":501,\"review\":{\"id\":801,\"rating\":4.5,\"note\":\"Roses and tar\"},\"activity_id\":901}").getAsJsonObject());
        backend.wines.userVintages.put(702L, new JsonParser().parse("{\"id\":702,\"user_id\":" + other.id
                + ",\"vintage_id\":502,\"wishlisted_at\":\"2026-01-05T10:00:00Z\"}").getAsJsonObject());
        // Both the viewer and the other user like activity 901. This gives "2 likes", and the like
        // button is checked because the viewer is among the likers.
        backend.social.likes.put(901L, new java.util.HashSet<>(java.util.Arrays.asList(me, other.id)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("arg_user_id", other.id);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        ProfileAdapter.ProfileViewHolder header = headerOnceLoaded((ProfileFragment2) activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
        // No relationship exists yet, so the follow button offers "Follow".
        assertEquals("Follow", header.followStatusToggle.getText().toString());
        header.ratingsContainer.performClick();
        // The ratings screen is built from the intent the tile started. The test waits until the
        // row's statistics text has loaded.
        ui.WineListItem rated = firstRowOnceShown(Robolectric.buildActivity(com.soltator.activities.RatingListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get(), row -> row.statisticsView.getText().length() > 0);
        assertEquals("Barolo Cannubi 2016", rated.wineNameText.getText().toString());
        assertEquals("Roses and tar", rated.reviewText.getText().toString());
        // The rated row shows no quantity.
        assertEquals("", rated.quantityView.getText().toString());
        assertEquals("2 likes \u00b7 0 comments", rated.statisticsView.getText().toString());
        assertEquals(true, rated.likeButton.isChecked());
        // Its comment button opens the comments of the wine's activity.
        rated.commentButton.performClick();
        // This intent is read from the application's queue, not the profile activity's.
        assertEquals(901L, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getLongExtra("activity_id", 0));

        header.wishlistContainer.performClick();
        ui.WineListItem wished = firstRowOnceShown(Robolectric.buildActivity(com.soltator.activities.MyWishlistActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get(), row -> true);
        assertEquals("Etna Rosso 2019", wished.wineNameText.getText().toString());
        assertEquals(View.GONE, wished.communityRow.getVisibility());
    }

    /** The first row of a wine list screen, once it shows and meets the condition. */
    private static ui.WineListItem firstRowOnceShown(android.app.Activity screen, java.util.function.Predicate<ui.WineListItem> ready) throws InterruptedException {
        // RecyclerView creates view holders only during layout. So each round idles the main
        // looper, measures and lays the list out on a 1080 by 1920 frame, and asks for position 0.
        // Polling stops after 250 rounds, about five seconds, or once the row meets the condition.
        RecyclerView list = screen.findViewById(soltator.web.app.R.id.wine_list);
        ui.WineListItem row = null;
        for (int i = 0; i < 250 && (row == null || !ready.test(row)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            row = (ui.WineListItem) list.findViewHolderForAdapterPosition(0);
        }
        // The list must hold exactly one wine, so the rated screen lists only 701 and the wishlist
        // only 702.
        assertEquals(1, list.getAdapter().getItemCount());
        return row;
    }

    /** The profile page's header, once the page has its user, laid out on a phone's screen. */
    public static ProfileAdapter.ProfileViewHolder headerOnceLoaded(ProfileFragment2 profile) throws InterruptedException {
        // Polls until the fragment has its user, then lays the list out once so the header holder
        // at position 0 exists. If the user never arrives within 250 rounds, the layout still runs
        // and the holder may be missing.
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
