/*
 * Checks the wine explorer against a local backend and the local database. It covers the explorer
 * page with the two newest saved searches and its link to the search history, the home page's
 * explorer listing wines of the chosen type and opening a wine's page, and a tapped history entry
 * reopening the results screen with its filters so only fitting wines remain. It also covers a
 * merchant's results paging in 50 at a time under a loading row, and the price and rating summary
 * of a saved search. Helpers save searches, read row text and lay lists out at fixed sizes so
 * their rows bind.
 */
package com.soltator.wineexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.WineDetailActivity;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.wineexplorer.activities.RecentSearchesActivity;
import com.soltator.wineexplorer.fragments.WineExplorerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import explorer.PriceRangeProvider;
import ui.HomePagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class WineExplorerTest {

    /**
     * Stores a saved search with the given creation time and one wine type. A null region or
     * bottle size leaves that filter list null rather than empty, and the inserted entity is
     * returned so callers can change and update it.
     */
    private static WineExplorerSearch save(long created, WineType type, Long region, Long bottleSize) {
        WineExplorerSearch search = new WineExplorerSearch();
        search.setCreated_at(new Date(created));
        search.setWine_types(new ArrayList<>(Arrays.asList(type)));
        search.setRegion_ids(region == null ? null : new ArrayList<>(Arrays.asList(region)));
        search.setBottle_size_ids(bottleSize == null ? null : new ArrayList<>(Arrays.asList(bottleSize)));
        DaoProvider.getWineExplorerSearchDao().insert(search);
        return search;
    }

    /**
     * Reads the text view with the given id in the row at an adapter position. The row must
     * already be laid out, or the holder lookup returns null and this throws.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Lays a view out 1080 wide and 5000 tall, tall enough for the short lists here to bind all
     * their rows.
     */
    private static void layout(View view) {
        layout(view, 5000);
    }

    /**
     * Measures and lays out at exact sizes; a RecyclerView binds view holders only for rows inside
     * its laid-out height.
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    @Test
    public void explorerShowsTheTwoLatestSearchesAndOpensTheHistory() {
        // Saved out of time order as 1000 red, 3000 white, 2000 sparkling. Newest first, the two
        // shown are white then sparkling, and red is left out.
        save(1000, WineType.RED, null, null);
        save(3000, WineType.WHITE, null, null);
        save(2000, WineType.SPARKLING, null, null);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        WineExplorerFragment fragment = new WineExplorerFragment();
        // commitNow adds the fragment at once, so its views exist when the looper idles below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's root is laid out so the list inside binds its rows.
        layout(fragment.rootView);

        RecyclerView list = fragment.recyclerView;
        // Filter tabs, the title, the two newest searches and "show all".
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 1 is the title row, which uses the same wine_types view id as the search rows.
        assertEquals("Recent searches", text(list, 1, R.id.wine_types));
        assertEquals("White wine", text(list, 2, R.id.wine_types));
        assertEquals("Sparkling wine", text(list, 3, R.id.wine_types));

        // Position 4, the show-all row, opens the history screen.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(RecentSearchesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows of the explorer page's result section, once they show what is awaited. */
    private static String resultRows(WineExplorerFragment page, String awaited) throws InterruptedException {
        StringBuilder rows = new StringBuilder();
        // Each round sleeps 20 ms, runs the main looper, lays the list out again and rebuilds the
        // text, so rows from an earlier round cannot end the wait; there are up to 250 rounds.
        // Position 1 is the result block, and while it is unbound or not a group the text stays
        // empty.
        for (int i = 0; i < 250 && rows.indexOf(awaited) < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            layout(page.recyclerView);
            RecyclerView.ViewHolder block = page.recyclerView.findViewHolderForAdapterPosition(1);
            rows.setLength(0);
            // Each child of the block is read as a TextView and gives one line.
            for (int row = 0; block != null && block.itemView instanceof ViewGroup && row < ((ViewGroup) block.itemView).getChildCount(); row++) {
                rows.append(((TextView) ((ViewGroup) block.itemView).getChildAt(row)).getText()).append('\n');
            }
        }
        // If the awaited text never shows, the last rows read are returned and the caller's
        // assertion fails on them.
        return rows.toString();
    }

    @Test
    public void theHomePagesExplorerListsTheSelectedTypesWinesAndARowOpensTheWinesPage() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        // A clock-based base id, taken modulo 10^9, gives the three vintages ids id, id + 1 and id
        // + 2.
        long id = System.nanoTime() % 1000000000L;
        // Two reds and one white; names carry the type and index, such as Explored RED 1, shown
        // with the year 2020.
        String[] types = {"RED", "RED", "WHITE"};
        for (int i = 0; i < types.length; i++) {
            JsonObject vintage = new JsonObject(), wine = new JsonObject(), price = new JsonObject(), availability = new JsonObject();
            wine.addProperty("name", "Explored " + types[i] + " " + i);
            wine.addProperty("type_id", types[i]);
            vintage.addProperty("id", id + i);
            vintage.addProperty("year", "2020");
            vintage.add("wine", wine);
            backend.wines.vintages.put(id + i, vintage);
            // Each vintage gets a price of 1500 at merchant 1 and an availability whose price
            // amount is 15.
            backend.prices.addPrice(id + i, 1, id + i, 1500);
            price.addProperty("amount", 15);
            availability.add("price", price);
            backend.prices.availability.put(id + i, availability);
        }
        // The market's price range is learnt on this page, not from an earlier test.
        PriceRangeProvider.priceRange = null;
        // show_tab 1 opens the home screen on the explorer page, whose fragment is then read from
        // the pager adapter's cache at position 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("show_tab", 1)).setup().get();
        WineExplorerFragment page = (WineExplorerFragment) ((HomePagerAdapter) main.viewPager.getAdapter()).getCachedFragment(1);

        // The wait ends on the second red. The first listing must hold both reds and no white, so
        // red is the type selected at the start.
        String reds = resultRows(page, "Explored RED 1 2020");
        assertTrue(reds, reds.contains("Explored RED 0 2020") && !reds.contains("WHITE"));
        ((ViewGroup) page.recyclerView.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();
        // After the click on the second child of the filter row at position 0, the wait ends on
        // the white wine, and no red may remain.
        String whites = resultRows(page, "Explored WHITE 2 2020");
        assertTrue(whites, !whites.contains("RED"));

        // Taps the row whose text is the white vintage's name and year; rows are plain text views
        // inside the block.
        ViewGroup rows = (ViewGroup) page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        for (int row = 0; row < rows.getChildCount(); row++) {
            if (((TextView) rows.getChildAt(row)).getText().toString().equals("Explored WHITE 2 2020")) rows.getChildAt(row).performClick();
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WineDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The wine page gets the tapped vintage's id, id + 2, and by then that vintage is in the
        // local database with its year.
        assertEquals(id + 2, opened.getLongExtra("VINTAGE_ID", 0));
        assertEquals("2020", DaoProvider.getVintageDao().load(id + 2).getYear());
    }

    @Test
    public void historyRunsATappedSearchAgainWithItsFiltersAndItsResultsKeepToThem() throws Exception {
        // A rosé search for region 12 and bottle size 3, then given a price range of 10 to 30, a
        // rating of 3.5 and the years 2018 and 2019, and saved again with update.
        WineExplorerSearch search = save(1000, WineType.ROSE, 12L, 3L);
        search.setPrice_range_minimum(10f);
        search.setPrice_range_maximum(30f);
        search.setAverage_rating(3.5f);
        search.setWine_years(new ArrayList<>(Arrays.asList(2018, 2019)));
        DaoProvider.getWineExplorerSearchDao().update(search);
        // Wines of region 12: a red, a white and a rosé that fit, and rosés of another year, price or rating.
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        // Each entry is type, year, price and rating average. Only index 2, ROSE 2019 at 2000
        // rated 4, fits every filter: indexes 0 and 1 are not rosé, index 3 has year 2015, index 4
        // the higher price and index 5 rating 3.
        String[][] wines = {{"RED", "2018", "2000", "4"}, {"WHITE", "2019", "2000", "4"}, {"ROSE", "2019", "2000", "4"},
                {"ROSE", "2015", "2000", "4"}, {"ROSE", "2018", "5000", "4"}, {"ROSE", "2018", "2000", "3"}};
        for (int i = 0; i < wines.length; i++) {
            JsonObject vintage = new JsonObject(), wine = new JsonObject(), region = new JsonObject(), statistics = new JsonObject();
            region.addProperty("id", 12L);
            wine.addProperty("id", 8800 + i);
            wine.addProperty("name", wines[i][0] + " " + i);
            wine.addProperty("type_id", wines[i][0]);
            wine.add("region", region);
            statistics.addProperty("ratingsAverage", Float.parseFloat(wines[i][3]));
            vintage.addProperty("id", 8800 + i);
            vintage.addProperty("year", wines[i][1]);
            vintage.add("wine", wine);
            vintage.add("statistics", statistics);
            backend.wines.vintages.put(8800L + i, vintage);
            backend.prices.addPrice(8800 + i, 1, 8800 + i, Long.parseLong(wines[i][2]));
        }
        // Runs AsyncTask work on the calling thread, so the history screen's load is done by the
        // time the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RecentSearchesActivity activity = Robolectric.buildActivity(RecentSearchesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        layout(activity.recyclerView);

        // One row, for the one search saved in this test, shown by its type.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Rosé wine", text(activity.recyclerView, 0, R.id.wine_types));
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltator.activities.ExploreResultsActivity", results.getComponent().getClassName());
        // The filter lists travel as serializable extras holding the saved ids.
        assertEquals(Arrays.asList(12L), results.getSerializableExtra("region_ids"));
        assertEquals(Arrays.asList(3L), results.getSerializableExtra("bottle_size_ids"));

        // The started intent is given to a real results screen, which queries the backend with
        // those filters.
        ExploreResultsActivity explore = Robolectric.buildActivity(ExploreResultsActivity.class, results).setup().get();
        // Up to 250 rounds of 20 ms until the first match arrives.
        for (int i = 0; i < 250 && explore.matches.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the fitting rosé, index 2, remains.
        assertEquals(1, explore.matches.size());
        assertEquals("ROSE 2", explore.matches.get(0).vintage.wine.name);
    }

    @Test
    public void aMerchantsResultsLoadTheNextPageUnderALoadingRowAtTheListsEnd() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        // The merchant id comes from the clock, and vintage ids run from merchant * 100 to
        // merchant * 100 + 59, all under that merchant.
        long merchant = System.nanoTime() % 1000000000L;
        for (int i = 0; i < 60; i++) {
            JsonObject vintage = new JsonObject(), wine = new JsonObject();
            wine.addProperty("name", "Cuvee " + i);
            vintage.addProperty("id", merchant * 100 + i);
            vintage.addProperty("year", "2020");
            vintage.add("wine", wine);
            backend.wines.vintages.put(merchant * 100 + i, vintage);
            backend.prices.addPrice(merchant * 100 + i, merchant, merchant * 100 + i, 1200);
        }
        // As a cart's or an order's merchant opens them.
        Intent intent = new Intent().setClassName("soltator.web.app", "com.soltator.activities.ExploreResultsActivity").putExtra("merchant_id", merchant);
        ExploreResultsActivity explore = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && explore.matches.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = explore.findViewById(soltator.web.app.R.id.recycler_view);
        // An 800-tall list shows only part of the rows, so a scroll can reach its end.
        layout(list, 800);
        // The first page holds 50 of the 60 vintages.
        assertEquals(50, list.getAdapter().getItemCount());

        // Scrolling past the end adds a loading row, making 51 items, while the next page is
        // fetched.
        list.scrollBy(0, 100000);
        assertEquals(51, list.getAdapter().getItemCount());
        // Waits until all 60 matches are in; the list then holds the 60 rows and no loading row.
        for (int i = 0; i < 250 && explore.matches.size() < 60; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(60, list.getAdapter().getItemCount());
        layout(list, 800);
        // A further scroll to the end must neither fetch again nor add a loading row, since all 60
        // are loaded.
        list.scrollBy(0, 100000);
        // A fixed pause and an idle give any load started by that scroll time to show up.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, explore.matches.size());
        assertEquals(60, list.getAdapter().getItemCount());
    }

    @Test
    public void priceShowsOnlyWithBothBoundsAndRatingAsAFloat() {
        TextView view = new TextView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        WineExplorerSearch search = new WineExplorerSearch();
        search.setPrice_range_minimum(10f);
        // Only a minimum price and no rating, so the view is hidden.
        WineExplorerFragment.showPriceAndRating(view, search, java.util.Currency.getInstance("USD"));
        assertEquals(View.GONE, view.getVisibility());

        search.setAverage_rating(4f);
        WineExplorerFragment.showPriceAndRating(view, search, java.util.Currency.getInstance("USD"));
        // A rating alone shows as 4.0+ with no price part, the rating printed as a float.
        assertEquals("4.0+", view.getText().toString());

        search.setPrice_range_maximum(30f);
        // With both bounds set the price shows, the negative minimum is printed as $0, and the
        // rating follows after a comma.
        search.setPrice_range_minimum(-5f);
        WineExplorerFragment.showPriceAndRating(view, search, java.util.Currency.getInstance("USD"));
        assertTrue(view.getText().toString(), view.getText().toString().matches("\\$0 - \\$30, 4\\.0\\+"));
    }
}
