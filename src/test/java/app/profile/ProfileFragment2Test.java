/*
 * Exercises the signed-in user's own profile, opened as page index 3 of MainActivity's home pager,
 * against an in-process BackendServer and the local DAO tables. Each test seeds backend maps and
 * DaoProvider rows first, then builds MainActivity with "show_tab" 3 and takes the cached
 * ProfileFragment2 from the HomePagerAdapter. Data loads asynchronously, so tests sleep and idle
 * the main looper in bounded loops, at most 250 rounds of 20 ms, before asserting. Taps are
 * checked through the intents Robolectric records on the activity.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import com.soltator.CoreApplication;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.FollowersActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.GrapeBrowserActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.profile.UserProfileActivityTest;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.Date;

import app.auth.ExperimentOverrides;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import ui.HomePagerAdapter;
import ui.StyleSectionAdapter;

/** The signed-in user's own profile, the home pager's fourth page. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragment2Test {
    @Test
    public void theFourthPageShowsTheSignedInUsersOwnProfile() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        // The welcome line reads this first-name preference, not the backend user.
        CoreApplication.instance.getPreferences().edit().putString("pref_key_first_name", "Ann").commit();

        // "show_tab" is zero-based, so 3 is the fourth page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The pager adapter keeps created fragments, so the test reaches the live profile instead
        // of building its own.
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        ProfileAdapter.ProfileViewHolder header = UserProfileActivityTest.headerOnceLoaded(profile);
        // A new user (no ratings, no orders) is welcomed by the first name of their settings, with the onboarding card.
        assertEquals("Welcome back, Ann", header.userNameView.getText().toString());
        assertEquals(View.VISIBLE, header.onBoardingView.getVisibility());
        assertNotNull(profile.ownerSection);
    }

    @Test
    public void thePictureOpensThePreferencesAndTheTilesTheUsersLists() throws Exception {
        BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        // One rated wine, two wishlisted, one of them with 3 bottles in the cellar.
        for (int rated = 0; rated < 3; rated++) {
            UserVintage wine = new UserVintage();
            wine.setUser_id(me.id);
            wine.setVintage_id(100L + rated);
            wine.setReview_id(rated == 1 ? 5L : null);
            wine.setWishlisted_at(rated != 1 ? new Date() : null);
            wine.setCellar_count(rated == 2 ? 3 : 0);
            DaoProvider.getUserVintageDao().insert(wine);
        }
        for (long style = 1; style <= 4; style++) {
            // Style rows are shared across tests, so they are replaced rather than inserted. The
            // user's style rows are per user and are inserted fresh.
            DaoProvider.getWineStyleDao().insertOrReplace(new WineStyle(style, "Style " + style, null, null, null, null, null, null, null));
            DaoProvider.getUserWineStyleDao().insert(new UserWineStyle(null, me.id, style, null, null, null, 4f, 1));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        // `ratingsCount` is set only after the counts load. Waiting on it keeps the header from
        // being read with empty tiles.
        for (int i = 0; i < 250 && profile.ratingsCount == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ProfileAdapter.ProfileViewHolder header = UserProfileActivityTest.headerOnceLoaded(profile);
        // Each tile counts its own list.
        assertEquals("1", header.ratingsCount.getText().toString());
        assertEquals("2", header.wishlistCount.getText().toString());
        assertEquals("3", header.cellarCount.getText().toString());
        header.profileImage.performClick();
        assertEquals(UserPreferenceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        header.ratingsContainer.performClick();
        // The rating list is built from the intent the tile started, so it gets the same extras
        // the profile passed.
        RatingListActivity ratings = Robolectric.buildActivity(RatingListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(1, ratings.listAdapter.getItemCount());
        // Only the vintage at index 1 has a review, and its id is 5.
        assertEquals(5L, (long) ratings.listAdapter.items.get(0).getReview_id());
        header.cellarContainer.performClick();
        assertEquals(CellarListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Four styles: the styles band shows three, and its "show 1 more style" opens the style browser.
        StyleSectionAdapter.ShowAllViewHolder styles = (StyleSectionAdapter.ShowAllViewHolder) profile.ownerBandSection.createViewHolder(new FrameLayout(main));
        profile.ownerBandSection.bindViewHolder(styles, 0);
        styles.showAllView.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(GrapeBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser is opened on styles, not grapes, through the serializable "object_type"
        // extra.
        assertEquals(ObjectTypeId.STYLE, browser.getSerializableExtra("object_type"));
    }

    @Test
    public void theFollowTilesCountTheStoredFollowsAndOpenTheListsUnderTheUsersName() throws Exception {
        BackendServer backend = BackendServer.start();
        long[] others = new long[2];
        for (int i = 0; i < 2; i++) {
            // Each of the two users is signed in only to create it. The user signed in last
            // becomes current, so the profile is "me".
            others[i] = TestUsers.signInNew().id;
        }
        UserBackend me = TestUsers.signInNewSetCurrent();
        // Two users follow me; I follow one of them back.
        for (long other : others) {
            // Relationships are keyed by follower id, then by followed id. `computeIfAbsent`
            // creates a follower's inner map on first use.
            backend.social.relationships.computeIfAbsent(other, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(me.id, "follow");
        }
        // Following one of them back gives the counts checked below: 2 followers, 1 following.
        backend.social.relationships.computeIfAbsent(me.id, k -> new java.util.concurrent.ConcurrentHashMap<>()).put(others[0], "follow");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        ProfileAdapter.ProfileViewHolder header = UserProfileActivityTest.headerOnceLoaded(profile);
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> pages = header.extendedInfoRecycler.getAdapter();
        // The view type of position 0 is the stats page, so the created holder can be cast to
        // StatsViewHolder.
        ProfileAdapter.ExtendedInfoAdapter.StatsViewHolder stats = (ProfileAdapter.ExtendedInfoAdapter.StatsViewHolder) pages.createViewHolder(header.extendedInfoRecycler, pages.getItemViewType(0));
        pages.bindViewHolder(stats, 0);
        assertEquals("2", stats.followersCountView.getText().toString());
        assertEquals("1", stats.followingCountView.getText().toString());

        // A user with no alias: the list keeps its own title.
        stats.followersContainer.performClick();
        FollowersActivity followers = Robolectric.buildActivity(FollowersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The followers list loads asynchronously, so the test waits until both entries have
        // arrived.
        for (int i = 0; i < 250 && followers.items.size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, followers.items.size());
        // With no alias to show, the followers screen keeps the app name as its title.
        assertEquals(main.getString(soltator.web.app.R.string.app_name), String.valueOf(followers.getTitle()));
    }

    @Test
    public void aClubNotJoinedYetIsOfferedAndJoiningOpensItsPreview() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNewSetCurrent();
        // Taking the clock modulo one billion gives an id that differs between runs and stays
        // below a billion.
        long club = System.nanoTime() % 1000000000L;
        JsonObject offer = new JsonObject();
        offer.addProperty("id", club);
        // Clearing the map leaves this club as the only one the backend can offer.
        backend.clubs.wineClubs.clear();
        backend.clubs.wineClubs.put(club, offer);
        // The club entry points are shown only when this experiment is overridden to "1".
        new ExperimentOverrides().setOverrides(Collections.singletonMap("wine_club_entry_points", "1"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        // Waits until the loaded club is this test's club, not just any club.
        for (int i = 0; i < 250 && (profile.wineClub == null || profile.wineClub.id != club); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ProfileAdapter.ProfileViewHolder header = UserProfileActivityTest.headerOnceLoaded(profile);
        assertEquals("Join", header.wineClubInfo.getText().toString());
        header.wineClubContainer.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WineClubPreviewActivity.class.getName(), opened.getComponent().getClassName());
        // Defaults to -1, so a missing extra cannot match the club id.
        assertEquals(club, opened.getLongExtra("wine_club_id", -1));
    }

    @Test
    public void tappingTheOnboardingBannerExpandsTheSheetAndTracksTheExpand() throws Exception {
        BackendServer.start();
        TestUsers.signInNewSetCurrent();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ProfileFragment2 profile = (ProfileFragment2) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(3);
        // Idling first lets startup run, and clearing the log then drops every analytics line
        // logged so far. Only the tap can produce the expand entry.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();

        profile.onboardingProgressBackground.performClick();
        // This loop only sleeps and never idles the main looper. It waits for the analytics line
        // to show up in the log.
        for (int i = 0; i < 250 && !expandTracked(); i++) {
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, profile.dragHandleGroup.getVisibility());
        assertTrue(expandTracked());
    }

    /** A scan that waits for its match is checked when the profile opens: the backend's answer, here failed, is stored on it. */
    @Test
    public void aQueuedScanTakesTheMatchStatusTheBackendAnswers() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend me = TestUsers.signInNewSetCurrent();
        // The backend answers "failed" for remote scan 50.
        backend.wines.labelScans.put(50L, new com.google.gson.JsonParser().parse("{\"id\":50,\"match_status\":\"failed\"}").getAsJsonObject());
        // Local scan 5 points at remote scan 50 and starts out in progress, which is the state the
        // profile checks on opening.
        DaoProvider.getLabelScanDao().insert(new LabelScan(5L, 50L, me.id, null, MatchStatus.InProgress, null));
        UserVintage scanned = new UserVintage();
        scanned.setUser_id(me.id);
        scanned.setScanned_at(new Date());
        // Links the scanned wine to local scan 5.
        scanned.setLocal_label_id(5L);
        DaoProvider.getUserVintageDao().insert(scanned);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("show_tab", 3);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Polls until the stored status leaves InProgress, which shows the answer was written
        // back.
        for (int i = 0; i < 250 && DaoProvider.getLabelScanDao().load(5L).getMatch_status() == MatchStatus.InProgress; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(MatchStatus.Failed, DaoProvider.getLabelScanDao().load(5L).getMatch_status());
    }

    /**
     * Matches an "Analytics" log line that starts with the onboarding action name and contains
     * "Action=Expand".
     */
    private static boolean expandTracked() {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("Profile onboarding action") && log.msg.contains("Action=Expand"));
    }
}
