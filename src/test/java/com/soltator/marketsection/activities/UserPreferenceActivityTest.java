/*
 * Drives the taste profile screen under Robolectric: each test builds UserPreferenceActivity, lets
 * the main looper run, and checks its views, pages and the intents it starts. Tests that need
 * server data start BackendServer and sign in a new user, send signals through ApiClient, then
 * poll the local UserWinePreference table until the screen's load has stored them. Paged lists are
 * read by measuring and laying out their RecyclerViews with laidOut, because rows exist only after
 * layout. firstTitle combines paging, looper idling and that layout to read the first row of a
 * tab.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.history.ObjectTabsAdapter;
import app.history.RegionTasteSection;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.fragments.DislikeFragment;
import com.soltator.marketsection.fragments.LikeFragment;
import com.soltator.marketsection.fragments.TriedFragment;

import database.DaoProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import soltator.web.app.R;

/** The taste profile, opened as the profile's header opens it: it loads the user's preferences as it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserPreferenceActivityTest {
    @Test
    public void checkingAChipShowsItsPartOfTheProfile() {
        // setup() runs create, start and resume, so the screen opens on its default chip, which
        // the first assertion expects to be Styles.
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        assertEquals("Styles", activity.binding.titleView.getText().toString());

        activity.chipGroup.check(R.id.regions);
        // Checking the chip only queues the switch; idling the main looper for a second lets
        // posted work and transitions finish before the title, colour and pages are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Regions", activity.binding.titleView.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.taste_profile_regions), ((ColorDrawable) activity.binding.background.getBackground()).getColor());
        RegionTasteSection pages = (RegionTasteSection) activity.binding.viewPager.getAdapter();
        // The Regions section holds three tabs, tab 1 being its liked list, and the tried page
        // must already be attached to the fragment manager.
        assertEquals(3, pages.getItemCount());
        assertEquals("Regions you like", pages.getTitle(pages.getTab(1)));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof TriedFragment && page.isAdded()));
    }

    @Test
    public void collapsingTheHeaderFadesItsTitle() {
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        AppBarLayout appBar = activity.findViewById(R.id.app_bar);

        // Collapsing without animation moves the bar at once; requestLayout and idling let the
        // offset listeners run and fade the header.
        appBar.setExpanded(false, false);
        appBar.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.binding.titleView.getAlpha() < 1f);
        // Title and subtitle must fade together, so their alphas are compared with zero tolerance.
        assertEquals(activity.binding.titleView.getAlpha(), activity.binding.subtitleView.getAlpha(), 0f);
    }

    /** The first title of the current page's preference list (a like or dislike tab). */
    private static String firstTitle(UserPreferenceActivity activity, ObjectTabsAdapter.Tab tab, Class<? extends Fragment> page) {
        // The index comes from the adapter's indexOfTab, so the helper keeps working if the tabs
        // are reordered; false skips the smooth scroll.
        activity.binding.viewPager.setCurrentItem(((ObjectTabsAdapter) activity.binding.viewPager.getAdapter()).indexOfTab(tab), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Takes the first attached fragment of the requested class; get() fails the test if none
        // is attached.
        Fragment list = activity.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        // The page's view is a list of groups whose first child is itself a list, the given
        // preferences; both must be laid out before their children exist.
        RecyclerView given = laidOut(laidOut(list.getView()).getChildAt(0));
        return ((TextView) given.getChildAt(0).findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void openingLoadsThePreferencesGivenInTheTasteSearch() throws Exception {
        BackendServer.start();
        TestUsers.signInNewSetCurrent();
        // The grape (id 5) and the style (id 7) are stored locally so that the preferences the
        // signals create have names to show.
        DaoProvider.getGrapeDao().insert(new Grape(5L, "Gamay", false));
        WineStyle style = new WineStyle();
        style.setId(7L);
        style.setName("Wachau Riesling");
        DaoProvider.getWineStyleDao().insert(style);
        // Sent as the taste search sends a like and a dislike.
        ApiClient.getInstance().getService().sendSignal(new SignalInput(SignalType.Name.UWP_GRAPE_TYPE_POS, 5L)).execute();
        ApiClient.getInstance().getService().sendSignal(new SignalInput(SignalType.Name.UWP_REGIONAL_STYLE_NEG, 7L)).execute();

        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        // Polls up to 250 times, 20 ms apart (about 5 seconds), idling the looper each time so the
        // activity's load can store both preferences; it stops as soon as two rows exist.
        for (int i = 0; i < 250 && DaoProvider.getDaoSession().getUserWinePreferenceDao().count() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The screen is still on Styles, so the disliked style shows first; after switching to
        // Grapes, the liked grape shows.
        assertEquals("Wachau Riesling", firstTitle(activity, ObjectTabsAdapter.Tab.DISLIKE, DislikeFragment.class));
        activity.chipGroup.check(R.id.grapes);
        assertEquals("Gamay", firstTitle(activity, ObjectTabsAdapter.Tab.LIKE, LikeFragment.class));
    }

    private static RecyclerView laidOut(android.view.View list) {
        // measure(0, 0) passes unspecified specs of size 0; the fixed 1080 by 1920 layout then
        // gives the RecyclerView room to bind and attach its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    @Test
    public void theLikedTabListsTheGivenPreferencesFirstThenTheInferredAndARowOpensItsPage() {
        // No backend or sign-in here: preferences go straight into the local table for whichever
        // user id is current.
        long user = CoreApplication.getCurrentUserId();
        for (String[] named : new String[][] {{"2", "Tuscan Red"}, {"3", "Rioja Red"}}) {
            WineStyle style = new WineStyle();
            style.setId(Long.parseLong(named[0]));
            style.setName(named[1]);
            DaoProvider.getWineStyleDao().insert(style);
        }
        // The inferred preference is stored first, so the declared one leading the list shows the
        // screen groups rows by kind rather than by insertion order.
        DaoProvider.getDaoSession().getUserWinePreferenceDao().insert(new UserWinePreference(user, WinePreferenceGroup.INTERESTED, null, 3L, ObjectTypeId.STYLE, TypeOf.INFERRED, Source.SCANS));
        DaoProvider.getDaoSession().getUserWinePreferenceDao().insert(new UserWinePreference(user, WinePreferenceGroup.INTERESTED, null, 2L, ObjectTypeId.STYLE, TypeOf.DECLARED, null));
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        // Page 1 is the liked tab.
        activity.binding.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        LikeFragment like = (LikeFragment) activity.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof LikeFragment).findFirst().get();
        RecyclerView groups = laidOut(like.getView());
        RecyclerView given = laidOut(groups.getChildAt(0)), inferred = laidOut(groups.getChildAt(1));
        assertEquals("Tuscan Red", ((TextView) given.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("Based on your input", ((TextView) given.getChildAt(0).findViewById(R.id.item_sub_title)).getText().toString());
        assertEquals("Rioja Red", ((TextView) inferred.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("From your scans", ((TextView) inferred.getChildAt(0).findViewById(R.id.item_sub_title)).getText().toString());

        // Clicking the given row must start StyleDetailActivity for its style id, 2.
        given.getChildAt(0).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(StyleDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2L, page.getLongExtra("object_id", 0));
    }

    @Test
    public void theAddButtonShowsOnceThePreferencesLoadAndOpensTheSearchWhosePicksLoadOnReturn() throws Exception {
        BackendServer.start();
        TestUsers.signInNewSetCurrent();
        UserPreferenceActivity activity = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        // Same polling as above, here until the add button turns visible, which marks the load as
        // finished.
        for (int i = 0; i < 250 && activity.binding.saveButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.binding.saveButton.getVisibility());
        // The button shows collapsed, and the bottom bar stays hidden.
        assertFalse(activity.binding.saveButton.isExtended());
        assertEquals(View.GONE, activity.binding.bottomBar.getVisibility());

        activity.chipGroup.check(R.id.grapes);
        // With Grapes checked, the button opens the style search for a result, for grapes in the
        // interested group, with request code 10.
        activity.binding.saveButton.performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserPreferenceStyleSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(ObjectTypeId.GRAPE, search.intent.getSerializableExtra("object_type"));
        assertEquals(WinePreferenceGroup.INTERESTED, search.intent.getSerializableExtra("wine_preference_group"));
        assertEquals(10, search.requestCode);

        // The search sends a like, then its Done closes it.
        ApiClient.getInstance().getService().sendSignal(new SignalInput(SignalType.Name.UWP_GRAPE_TYPE_POS, 5L)).execute();
        // Delivering RESULT_OK back makes the screen load the preferences again; the poll waits
        // for the one row, whose object id must be the liked grape, 5.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, null);
        for (int i = 0; i < 250 && DaoProvider.getDaoSession().getUserWinePreferenceDao().count() < 1; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, DaoProvider.getDaoSession().getUserWinePreferenceDao().count());
        assertEquals(5L, (long) DaoProvider.getDaoSession().getUserWinePreferenceDao().loadAll().get(0).getObjectId());
    }
}
