/*
 * Exercises the style, region and grape detail pages against one BackendServer started once for
 * the whole class. Before each test a user signs in, and style 2, region 394 and grape 14 are
 * stored locally. rated() stores a wine with its vintage, review and grape link, and adds a
 * UserVintage when the rater is the signed-in user. signal() puts a taste signal straight into the
 * server's record. open() builds a page from its object_id and waits until the progress view is
 * gone before the test reads the page's views. The tests cover opening a page from the profile,
 * ratings and rankings, setting a preference, the explore search and an id that is not stored.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.fragments.BaseUPPFragment;
import com.soltator.marketsection.fragments.TriedFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.merchandising.StyleRepository;
import com.soltator.activities.ExploreResultsActivity;
import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import search.SearchType;

/** The signed-in user's page of a style, region or grape, as the taste profile's rows open it. */
@RunWith(RobolectricTestRunner.class)
public class TasteObjectDetailTest {
    /**
     * Shared by every test in the class; its signal record is keyed by user id, so each test reads
     * the signals of the user it signed in.
     */
    private static BackendServer backend;
    private long user;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @Before
    public void tasteObjects() throws Exception {
        // As in a new process, the market's price range is not known yet: the explore search goes without one.
        pricing.PriceRangeProvider.priceRange = null;
        user = TestUsers.signInNewSetCurrent().id;
        WineStyle style = new WineStyle();
        style.setId(2L);
        style.setName("Tuscan Red");
        style.setCountry("it");
        style.setBlurb("Sangiovese from the hills of Tuscany.");
        Region region = new Region();
        region.setId(394L);
        region.setName("Tuscany");
        region.setCountry("it");
        Grape grape = new Grape();
        grape.setId(14L);
        grape.setName("Sangiovese");
        // These ids tie the rows together: wines from rated() point at region 394 and style 2, and
        // their GrapeToWine rows point at grape 14.
        DaoProvider.getDaoSession().insert(style);
        DaoProvider.getDaoSession().insert(region);
        DaoProvider.getDaoSession().insert(grape);
    }

    /** A wine of the style, region and grape, rated by a user; its user vintage when the user is the signed-in one. */
    private void rated(long id, long by, float rating) {
        // The wine, the vintage and the review's local id all share the same id, so one number
        // links the whole chain.
        Wine wine = new Wine(id, "Chianti " + id, 394L, null, 2L, null, null);
        Vintage vintage = new Vintage();
        vintage.setId(id);
        vintage.setWine_id(id);
        Review review = new Review();
        review.setLocal_id(id);
        review.setRating(rating);
        review.setUserId(by);
        review.setVintageId(id);
        GrapeToWine grape = new GrapeToWine();
        grape.setWineId(id);
        grape.setGrapeId(14L);
        for (Object row : new Object[]{wine, vintage, review, grape}) DaoProvider.getDaoSession().insert(row);
        // Only the signed-in user's reviews get a UserVintage linking the vintage to that review.
        // In the first test this is what leaves user+1's rating of 3 out of the average but still
        // counts that user among the members.
        if (by == user) {
            UserVintage userVintage = new UserVintage();
            userVintage.setUser_id(by);
            userVintage.setVintage_id(id);
            userVintage.setReview_id(id);
            DaoProvider.getDaoSession().insert(userVintage);
        }
    }

    /**
     * Records a signal as if the app had sent it earlier, so a page reading this user's signals
     * shows the matching preference.
     */
    private void signal(String type, long object) {
        JsonObject signal = new JsonObject();
        signal.addProperty("type_name", type);
        signal.addProperty("object_id", object);
        // computeIfAbsent creates the user's list on first use; CopyOnWriteArrayList lets the list
        // be read while it is being added to.
        backend.taste.signals.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(signal);
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round. It then
     * asserts the condition, so a timeout fails here rather than at some later, less clear point.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends TasteObjectDetailActivity> T open(Class<T> page, long id) throws Exception {
        // The only extra given is object_id, which every detail page reads.
        T activity = Robolectric.buildActivity(page, new Intent().putExtra("object_id", id)).setup().get();
        await(() -> activity.findViewById(soltator.web.app.R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void theUsersStyleRowOpensItsPageWithTheirRatingsAndPreference() throws Exception {
        // This UserWineStyle row makes style 2 appear in the Tried tab, so its first row is Tuscan
        // Red.
        UserWineStyle tried = new UserWineStyle();
        tried.setUser_id(user);
        tried.setStyle_id(2L);
        DaoProvider.getUserWineStyleDao().insert(tried);
        rated(1, user, 4.5f);
        rated(2, user, 3.5f);
        rated(3, user + 1, 3f);
        // Sets the positive style signal that should make the page show "You like this".
        signal("UWP_REGIONAL_STYLE_POS", 2);

        UserPreferenceActivity profile = Robolectric.buildActivity(UserPreferenceActivity.class).setup().get();
        BaseUPPFragment tried2 = (BaseUPPFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof TriedFragment).findFirst().get();
        // The fragment fills its adapter asynchronously, so the test waits for at least one row
        // before laying out the list.
        await(() -> tried2.adapter.getItemCount() > 0);
        tried2.recyclerView.measure(0, 0);
        tried2.recyclerView.layout(0, 0, 1080, 1920);
        // Layout is needed before findViewHolderForAdapterPosition can return a holder; clicking
        // the row starts the style page with the style's id.
        tried2.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(StyleDetailActivity.class.getName(), opened.getComponent().getClassName());

        StyleDetailActivity page = open(StyleDetailActivity.class, opened.getLongExtra("object_id", 0));
        assertEquals("Tuscan Red", page.titleView.getText().toString());
        // The chip shows "4.0", the mean of the user's own 4.5 and 3.5; the other member's 3 is
        // excluded from it but counted in "2 members".
        assertEquals("4.0", page.ratingChip.getText().toString());
        assertEquals("2 ratings", page.ratingsAmount.getText().toString());
        assertEquals(2, page.ratingsRecyclerView.getAdapter().getItemCount());
        assertEquals("2 members have rated these wines", page.xRated.getText().toString());
        assertEquals("You like this", page.preferenceButton.getText().toString());
        assertEquals("Sangiovese from the hills of Tuscany.", page.exploreDescription.getText().toString());
        page.ratingsRecyclerView.measure(0, 0);
        page.ratingsRecyclerView.layout(0, 0, 1080, 1920);
        page.ratingsRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(soltator.web.app.R.id.selectable_view).performClick();
        // Tapping a rating's selectable view shows a dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingThePreferenceSendsItsSignalAndStoresIt() throws Exception {
        // Built through a controller so the page can later be paused and resumed.
        ActivityController<RegionDetailActivity> controller = Robolectric.buildActivity(RegionDetailActivity.class, new Intent().putExtra("object_id", 394L)).setup();
        RegionDetailActivity page = controller.get();
        await(() -> page.findViewById(soltator.web.app.R.id.progress).getVisibility() == View.GONE);
        // No signal exists for region 394 yet, so the button asks the user to set a preference.
        assertEquals("Set your preference", page.preferenceButton.getText().toString());

        page.preferenceButton.performClick();
        Intent edit = shadowOf(page).getNextStartedActivity();
        // The page starts the like/dislike screen with the search type and object id it needs.
        assertEquals(SearchType.REGION, edit.getSerializableExtra("taste profile search type"));
        assertEquals(394L, edit.getLongExtra("taste profile search type id", 0));
        TasteProfileSearchSignalActivity signal = Robolectric.buildActivity(TasteProfileSearchSignalActivity.class, edit).setup().get();
        // Disliking a region sends UWP_WINE_REGION_NEG, which is checked below.
        signal.negativeButton.performClick();
        await(() -> backend.taste.signals.containsKey(user));
        assertEquals("UWP_WINE_REGION_NEG", backend.taste.signals.get(user).get(0).get("type_name").getAsString());

        // Hands the signal screen's result back to the page, then pauses and resumes it so the
        // page reloads the preference.
        shadowOf(page).receiveResult(edit, Activity.RESULT_OK, shadowOf(signal).getResultIntent());
        controller.pause().resume();
        await(() -> page.preferenceButton.getText().toString().equals("Not for you"));
        // The stored preference for regions now belongs to the UNINTERESTED group.
        assertEquals(WinePreferenceGroup.UNINTERESTED, StyleRepository.getUserWinePreferences(null, ObjectTypeId.REGION).get(0).getWinePreferenceGroup());
    }

    @Test
    public void theExploreSearchOpensWithTheObjectsFilter() throws Exception {
        GrapeDetailActivity page = open(GrapeDetailActivity.class, 14L);
        assertEquals("Explore Sangiovese wines", page.exploreTitle.getText().toString());
        page.searchButton.performClick();
        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals("com.soltator.activities.ExploreResultsActivity", search.getComponent().getClassName());
        // The grape filter is passed as a list holding only 14, and no style filter is sent.
        assertEquals(Arrays.asList(14L), search.getSerializableExtra("grape_ids"));
        assertNull(search.getSerializableExtra("wine_style_ids"));

        // Stores two vintages on the server, one with grape 14 (Brunello) and one with grape 5
        // (Pomerol), so the grape filter leaves exactly one match.
        for (long grape : new long[]{14, 5}) {
            JsonObject vintage = new JsonObject(), wine = new JsonObject();
            wine.addProperty("id", 7000 + grape);
            wine.addProperty("name", grape == 14 ? "Brunello" : "Pomerol");
            wine.add("grapes", new com.google.gson.JsonParser().parse("[{\"id\":" + grape + "}]"));
            vintage.addProperty("id", 7000 + grape);
            vintage.add("wine", wine);
            backend.wines.vintages.put(7000 + grape, vintage);
        }
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, search).setup().get();
        // Waits for the results screen to receive its matches from the server before reading the
        // subtitle.
        await(() -> !results.matches.isEmpty());
        assertEquals("1 wine", results.subtitleView.getText().toString());
    }

    @Test
    public void noRatingShowsNotYetRatedAndMoreThanSixShowSixUntilSeeAll() throws Exception {
        // No reviews are stored yet, and no UserWineStyle row holds rankings, so the page shows
        // "not yet rated" and hides the ranking group.
        StyleDetailActivity unrated = open(StyleDetailActivity.class, 2L);
        assertEquals(View.VISIBLE, unrated.notYetRated.getVisibility());
        assertEquals("You have not rated this style", unrated.notYetRated.getText().toString());
        assertEquals(View.GONE, unrated.rankingGroup.getVisibility());

        // Seven ratings by the user give a list capped at six, with a button offering all seven.
        for (long id = 1; id <= 7; id++) rated(id, user, 4f);
        GrapeDetailActivity page = open(GrapeDetailActivity.class, 14L);
        assertEquals(6, page.ratingsRecyclerView.getAdapter().getItemCount());
        assertEquals("See all 7 ratings", page.seeAllRatings.getText().toString());
        page.seeAllRatings.performClick();
        // After "see all" is clicked the list holds all seven ratings, and the button is hidden.
        assertEquals(7, page.ratingsRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, page.seeAllRatings.getVisibility());
    }

    @Test
    public void theStylesRankingsShowAndItsTitleOpensTheStylesPage() throws Exception {
        UserWineStyle tried = new UserWineStyle();
        tried.setUser_id(user);
        tried.setStyle_id(2L);
        // The ranking ids point at the two Ranking rows stored next; their second argument is the
        // rank, shown as "#1,234" and "#3".
        tried.setRanking_country_id(1L);
        tried.setRanking_friends_id(2L);
        DaoProvider.getDaoSession().insert(new Ranking(1L, 1234, null));
        DaoProvider.getDaoSession().insert(new Ranking(2L, 3, null));
        DaoProvider.getUserWineStyleDao().insert(tried);
        StyleDetailActivity page = open(StyleDetailActivity.class, 2L);
        assertEquals(View.VISIBLE, page.rankingGroup.getVisibility());
        assertEquals("#1,234", page.localRank.getText().toString());
        assertEquals("#3", page.networkRank.getText().toString());
        // Clicking the title opens the style's own page with the same object_id.
        page.titleView.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(StylePageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2L, opened.getLongExtra("object_id", 0));
    }

    @Test
    public void anObjectThatIsNotStoredClosesThePage() {
        // No region 1 is stored, so the page finishes during setup.
        assertTrue(Robolectric.buildActivity(RegionDetailActivity.class, new Intent().putExtra("object_id", 1L)).setup().get().isFinishing());
    }
}
