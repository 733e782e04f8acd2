/*
 * Exercises the taste profile search, its like/dislike screen with the explainer shown first, and
 * the browser, against one BackendServer started for the class. Before each test a user signs in,
 * and countries, regions, styles and grapes are stored through their DAOs. The tests count and
 * read the rows built from those stored items. await() polls while idling the main looper, and
 * row() lays out a RecyclerView to read one row. Signals sent from the screens are read back from
 * the server's record, which is keyed by ApiClient.getUserId().
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import search.SearchType;

/** The taste profile's search and its like/dislike screen, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class TasteProfileSearchTest {
    /**
     * Started once and shared by every test in the class.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start();
    }

    @Before
    public void tasteObjects() throws Exception {
        // Signs in a user; ApiClient.getUserId() later returns this user's id when signals are
        // read or a UserWineStyle row is stored.
        UserBackend user = TestUsers.signInNewSetCurrent();
        // Each region and style refers to its country by code, so the countries are stored first.
        for (String[] c : new String[][]{{"fr", "France"}, {"it", "Italy"}, {"es", "Spain"}}) {
            Country country = new Country();
            country.setCode(c[0]);
            country.setName(c[1]);
            DaoProvider.getCountryDao().insert(country);
        }
        // Burgundy is stored last, yet the region-only search lists it next to Bordeaux.
        region(383, "Bordeaux", "fr");
        region(394, "Tuscany", "it");
        region(25, "Rioja", "es");
        region(40, "Burgundy", "fr");
        style(1, "Bordeaux Red", "fr");
        style(2, "Tuscan Red", "it");
        style(3, "Rioja Red", "es");
        grape(2, "Cabernet Sauvignon");
        grape(5, "Merlot");
        grape(14, "Pinot Noir");
    }

    private static void region(long id, String name, String country) {
        Region region = new Region();
        region.setId(id);
        region.setName(name);
        region.setCountry(country);
        DaoProvider.getRegionDao().insert(region);
    }

    private static void style(long id, String name, String country) {
        WineStyle style = new WineStyle();
        style.setId(id);
        style.setName(name);
        style.setCountry(country);
        DaoProvider.getWineStyleDao().insert(style);
    }

    private static void grape(long id, String name) {
        Grape grape = new Grape();
        grape.setId(id);
        grape.setName(name);
        DaoProvider.getGrapeDao().insert(grape);
    }

    /**
     * Polls up to 100 times, 50 ms apart, idling the main looper each round, then asserts the
     * condition so a timeout fails here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures and lays out the list on every call so the holder at that position exists; a row
     * beyond the 1920 px height would have no holder. The cast holds for search rows, whose item
     * view is a TextView.
     */
    private static TextView row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void searchingFindsATasteObjectAndPickingItOpensItsSignalScreen() throws Exception {
        TasteProfileSearchActivity search = Robolectric.buildActivity(TasteProfileSearchActivity.class).setup().get();
        // Before any query the list holds nine rows.
        assertEquals(9, search.adapter.getItemCount());
        // Passing false sets the query without submitting it; the filtered list arrives later, so
        // the test waits until only Pinot Noir remains.
        search.searchView.setQuery("pinot", false);
        await(() -> search.adapter.getItemCount() == 1);
        TextView pinot = row(search.recyclerView, 0);
        assertEquals("Pinot Noir", pinot.getText().toString());
        pinot.performClick();
        Intent signal = shadowOf(search).getNextStartedActivity();
        assertEquals(TasteProfileSearchSignalActivity.class.getName(), signal.getComponent().getClassName());
        // The started screen receives the grape type and id 14 as its extras.
        assertEquals(SearchType.GRAPE, signal.getSerializableExtra("taste profile search type"));
        assertEquals(14L, signal.getLongExtra("taste profile search type id", 0));
    }

    @Test
    public void likingSendsTheSignalAndTheSearchMarksTheLikedRow() throws Exception {
        // Uses the same extras the search passes when a row is picked.
        Intent intent = new Intent().putExtra("taste profile search type", SearchType.GRAPE).putExtra("taste profile search type id", 14L);
        TasteProfileSearchSignalActivity like = Robolectric.buildActivity(TasteProfileSearchSignalActivity.class, intent).setup().get();
        assertEquals("Pinot Noir", like.nameText.getText().toString());
        // Liking finishes the screen with RESULT_OK at once, while the signal reaches the server
        // later; hence the await below.
        like.positiveButton.performClick();
        assertTrue(like.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(like).getResultCode());
        await(() -> backend.taste.signals.getOrDefault(ApiClient.getUserId(), List.of()).size() == 1);
        JsonObject sent = backend.taste.signals.get(ApiClient.getUserId()).get(0);
        assertEquals("UWP_GRAPE_TYPE_POS", sent.get("type_name").getAsString());
        assertEquals(14, sent.get("object_id").getAsLong());

        TasteProfileSearchActivity search = Robolectric.buildActivity(TasteProfileSearchActivity.class).setup().get();
        // Request code 9004 carries the like screen's result back, and the search then marks Pinot
        // Noir's row, at position 8, with the cash_bright_background drawable.
        search.onActivityResult(9004, Activity.RESULT_OK, shadowOf(like).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        TextView pinot = row(search.recyclerView, 8);
        assertEquals("Pinot Noir", pinot.getText().toString());
        assertEquals(R.drawable.cash_bright_background, shadowOf(pinot.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theExplainerOpensByItselfOnlyTheFirstTime() throws Exception {
        Intent intent = new Intent().putExtra("taste profile search type", SearchType.WINE_STYLE).putExtra("taste profile search type id", 2L);
        // Opens the same screen twice. Idling for 1 s lets any delayed start run. The first open
        // starts the explainer, and the second starts nothing.
        for (boolean first : new boolean[]{true, false}) {
            ActivityController<TasteProfileSearchSignalActivity> screen = Robolectric.buildActivity(TasteProfileSearchSignalActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Intent next = shadowOf(screen.get()).getNextStartedActivity();
            if (first) {
                assertEquals(TasteProfileSearchSignalExplainerActivity.class.getName(), next.getComponent().getClassName());
                // Its button tracks the explainer's event, then closes it.
                TasteProfileSearchSignalExplainerActivity explainer = Robolectric.buildActivity(TasteProfileSearchSignalExplainerActivity.class, next).setup().get();
                explainer.findViewById(R.id.button).performClick();
                assertTrue(explainer.isFinishing());
                // The explainer's button logs its event under the Analytics tag with this exact
                // message.
                assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.equals("Market onboarding action {Type=Search, signal explainer, Action=Button}")));
            } else {
                assertNull(next);
            }
        }
    }

    @Test
    public void aSearchByRegionListsOnlyRegionsByCountry() {
        // The REGION object type limits the list to the four stored regions.
        Intent intent = new Intent().putExtra("object_type", ObjectTypeId.REGION);
        TasteProfileSearchActivity search = Robolectric.buildActivity(TasteProfileSearchActivity.class, intent).setup().get();
        assertEquals(4, search.adapter.getItemCount());
        String[] names = new String[4];
        for (int i = 0; i < 4; i++) {
            names[i] = row(search.recyclerView, i).getText().toString();
        }
        // Regions are grouped by country, so the two French ones sit together before Tuscany and
        // Rioja.
        assertEquals("[Bordeaux, Burgundy, Tuscany, Rioja]", java.util.Arrays.toString(names));
    }

    @Test
    public void theBrowserShowsTheUsersRatingsAndOpensTheStylesPage() {
        UserWineStyle rated = new UserWineStyle();
        rated.setUser_id(ApiClient.getUserId());
        rated.setStyle_id(2L);
        // The browser shows this stored average and count on the row for style 2, formatted as
        // "4.2" and "3 ratings".
        rated.setRatings_average(4.2f);
        rated.setRatings_count(3);
        DaoProvider.getUserWineStyleDao().insert(rated);
        Intent intent = new Intent().putExtra("object_type", ObjectTypeId.STYLE);
        GrapeBrowserActivity browser = Robolectric.buildActivity(GrapeBrowserActivity.class, intent).setup().get();
        RecyclerView list = browser.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 holds Tuscan Red, style id 2.
        android.view.View tuscan = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tuscan Red", ((TextView) tuscan.findViewById(R.id.name)).getText().toString());
        assertEquals("4.2", ((TextView) tuscan.findViewById(R.id.avg_rating)).getText().toString());
        assertEquals("3 ratings", ((TextView) tuscan.findViewById(R.id.ratings)).getText().toString());
        tuscan.performClick();
        Intent page = shadowOf(browser).getNextStartedActivity();
        assertEquals(StylePageDetailActivity.class.getName(), page.getComponent().getClassName());
        StylePageDetailActivity style = Robolectric.buildActivity(StylePageDetailActivity.class, page).setup().get();
        // The style page takes its toolbar title from the stored style's name.
        assertEquals("Tuscan Red", ((androidx.appcompat.widget.Toolbar) style.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void theBrowsersDoneItemClosesItWithAPositiveResult() {
        Intent intent = new Intent().putExtra("object_type", ObjectTypeId.GRAPE);
        GrapeBrowserActivity browser = Robolectric.buildActivity(GrapeBrowserActivity.class, intent).setup().get();
        ((androidx.appcompat.widget.Toolbar) browser.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertTrue(browser.isFinishing());
    }
}
