/*
 * Tests the wine search page of SearchWineActivity against an in-process BackendServer and local
 * DAO rows: text search, no results, history, offline, style and country suggestions, merchant
 * searches and paging. Each test seeds vintages built by `vintage`, opens the screen through
 * `open` and takes the first cached tab fragment. It then polls the main looper with `waitFor`
 * until results or a state change appear. The controller is kept in `screen` so that `close` can
 * shut the activity down after every test.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import app.adapters.SuggestionAdapter;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import soltator.web.app.R;

/** The wine search page of the search screen, as the feed header and the explore bar open it. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllTest {
    /**
     * Builds a vintage JSON with its wine nested under "wine". The wine id is ten times the
     * vintage id, so for example vintage 9101 gets wine 91010 and the two never collide.
     */
    private static JsonObject vintage(long id, String wineName, String year) {
        JsonObject wine = new JsonObject();
        wine.addProperty("id", id * 10);
        wine.addProperty("name", wineName);
        JsonObject vintage = new JsonObject();
        vintage.addProperty("id", id);
        vintage.addProperty("year", year);
        vintage.add("wine", wine);
        return vintage;
    }

    /**
     * Set by `open` and used by `close`, so every test must call `open` before it ends.
     */
    private ActivityController<SearchWineActivity> screen;

    /** The screen closes, so its search page hears no later test's lookups. */
    @After
    public void close() {
        // Moves through pause, stop and destroy in lifecycle order.
        screen.pause().stop().destroy();
    }

    private SearchAllSoltatorFragment2 open(Intent intent) {
        screen = Robolectric.buildActivity(SearchWineActivity.class, intent).setup().visible();
        SearchWineActivity activity = screen.get();
        // Tab 0 of the wine tabs adapter holds the wine search page.
        return (SearchAllSoltatorFragment2) ((ui.WineTabsAdapter) activity.pagerAdapter).fragmentCache.get(0);
    }

    /**
     * Starts the backend and signs a new user in. Searches need a signed-in session, and the
     * backend is returned so tests can seed it.
     */
    private static BackendServer signIn() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        return backend;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 250 times, 20 ms apart (about 5 seconds), idling the main looper each
        // time. On timeout it returns quietly, leaving the failure to the assertions.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTextItIsOpenedWithListsEachWineNamedSo() throws Exception {
        BackendServer backend = signIn();
        backend.wines.vintages.put(9101L, vintage(9101L, "Rioja Reserva", "2018"));
        backend.wines.vintages.put(9102L, vintage(9102L, "Rioja Crianza", "2019"));
        backend.wines.vintages.put(9103L, vintage(9103L, "Barbera", "2016"));
        Intent intent = new Intent().putExtra("Initial_query", "rioja");
        SearchAllSoltatorFragment2 search = open(intent);
        waitFor(() -> search.wineAdapter != null);
        // Barbera does not match "rioja", so two of the three seeded vintages are listed.
        assertEquals(2, search.wineAdapter.getItemCount());
        // The row is created and bound by hand, so its text can be read without waiting for
        // layout.
        RecyclerView.ViewHolder row = search.wineAdapter.onCreateViewHolder(search.recyclerView, 0);
        search.wineAdapter.onBindViewHolder(row, 0);
        // A row shows the wine name, a space, and the year.
        assertEquals("Rioja Reserva 2018", ((TextView) row.itemView).getText().toString());
    }

    @Test
    public void aTextThatFindsNoWineSaysSo() throws Exception {
        signIn();
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("Initial_query", "zinfandelissimo"));
        waitFor(() -> search.noResultWrapper.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.recyclerView.getVisibility());
        // The message quotes the searched text.
        assertTrue(search.noWineMatchText.getText().toString().contains("\"zinfandelissimo\""));
        // "Try a new search" empties the search field and opens it for typing; the no-result text goes.
        search.getView().findViewById(R.id.try_new_serach_TextView).performClick();
        assertEquals("", screen.get().searchView.J1.getText().toString());
        assertTrue(screen.get().searchView.J1.hasFocus());
        assertEquals(View.GONE, search.noResultWrapper.getVisibility());
    }

    @Test
    public void withNoTextAKeptSearchIsOfferedAndATapSearchesItAgain() throws Exception {
        BackendServer backend = signIn();
        backend.wines.vintages.put(9104L, vintage(9104L, "Brunello di Montalcino", "2015"));
        WineSearchHistory kept = new WineSearchHistory();
        kept.setText("brunello");
        DaoProvider.getWineSearchHistoryDao().insert(kept);
        SearchAllSoltatorFragment2 search = open(new Intent());
        // With no initial text, the list shows the stored search history instead of results.
        RecyclerView.Adapter history = search.recyclerView.getAdapter();
        RecyclerView.ViewHolder row = history.onCreateViewHolder(search.recyclerView, 0);
        history.onBindViewHolder(row, 0);
        assertEquals("brunello", ((TextView) row.itemView).getText().toString());

        row.itemView.performClick();

        waitFor(() -> search.wineAdapter != null);
        // Tapping a history row makes its text the current query and searches it.
        assertEquals("brunello", search.lastQuery);
        assertEquals(1, search.wineAdapter.getItemCount());
    }

    @Test
    public void offlineTheSearchSaysToTryAgainOnline() throws Exception {
        signIn().wines.vintages.put(9105L, vintage(9105L, "Flor de Pingus", "2014"));
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before being set to null, so the device looks offline and
        // can be put back online later.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("Initial_query", "pingus"));
        // The offline screen is already showing after setup with no wait, because the search gives
        // up at once without a network.
        assertEquals(View.VISIBLE, search.offlineScreen.getVisibility());
        assertEquals(search.getString(R.string.no_internet_connection), search.offlineErrorMessage.getText().toString());
        // Back online, "retry" searches the same text again.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        search.offlineScreen.findViewById(R.id.btnRetry).performClick();
        waitFor(() -> search.wineAdapter != null);
        assertEquals(View.GONE, search.offlineScreen.getVisibility());
        assertEquals(1, search.wineAdapter.getItemCount());
    }

    @Test
    public void aStylesNameSuggestsThatStyleWithItsWines() throws Exception {
        BackendServer backend = signIn();
        JsonObject vintage = vintage(9105L, "Ribera Crianza", "2017");
        // `style_id` 9001 links the vintage to the local WineStyle row inserted below.
        vintage.getAsJsonObject("wine").addProperty("style_id", 9001L);
        backend.wines.vintages.put(9105L, vintage);
        DaoProvider.getWineStyleDao().insert(new WineStyle(9001L, "Spanish Ribera del Duero", "es", "Tempranillo", null, null, null, null, null));
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("Initial_query", "Spanish Ribera del Duero"));

        // The adapter is swapped for a suggestion adapter once the typed text matches a style
        // name.
        waitFor(() -> search.recyclerView.getAdapter() instanceof SuggestionAdapter);

        SuggestionAdapter suggestion = (SuggestionAdapter) search.recyclerView.getAdapter();
        assertEquals("Spanish Ribera del Duero", suggestion.getTitle());
        assertEquals(9105L, (long) suggestion.vintages.get(0).getId());
    }

    @Test
    public void aMerchantsSearchListsTwentyOfTheWinesItSellsAPage() throws Exception {
        BackendServer backend = signIn();
        // Vintages 9110 to 9131 make 22 wines. All except 9110 are priced under merchant 77, so 21
        // are sold there and the first page of 20 leaves one out.
        for (long id = 9110; id <= 9131; id++) {
            backend.wines.vintages.put(id, vintage(id, "Rioja " + id, "2018"));
            if (id > 9110) backend.prices.addPrice(id, 77L, id, 1250);
        }
        DaoProvider.getMerchantDao().insertOrReplace(new Merchant(77L, "Bodega Shop", "es", 1));
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("merchant_id", 77L).putExtra("Initial_query", "rioja"));
        waitFor(() -> search.wineAdapter != null);
        assertEquals(20, search.wineAdapter.adapter.items.size());
        for (int i = 0; i < 20; i++) {
            // 9110 has no price at the merchant, so it must never appear.
            assertTrue(search.wineAdapter.adapter.items.get(i).getVintage().getId() != 9110L);
        }
    }

    @Test
    public void aMerchantsSearchListsTheWinesOfTheTextTypedLast() throws Exception {
        BackendServer backend = signIn();
        backend.wines.vintages.put(9161L, vintage(9161L, "Txakoli Getaria", "2017"));
        backend.prices.addPrice(9161L, 79L, 9161L, 1500);
        backend.wines.vintages.put(9162L, vintage(9162L, "Vermentino Gallura", "2016"));
        backend.prices.addPrice(9162L, 79L, 9162L, 3500);
        DaoProvider.getMerchantDao().insertOrReplace(new Merchant(79L, "Enoteca", "it", 1));
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("merchant_id", 79L));
        // The text changes while the first text's search is still out.
        search.onQueryTextChange("txakoli");
        search.onQueryTextChange("vermentino");
        waitFor(() -> search.wineAdapter != null);
        assertEquals(1, search.wineAdapter.adapter.items.size());
        assertEquals(9162L, (long) search.wineAdapter.adapter.items.get(0).getVintage().getId());
    }

    @Test
    public void aMerchantsSearchThatFindsNothingNamesTheMerchant() throws Exception {
        signIn();
        DaoProvider.getMerchantDao().insertOrReplace(new Merchant(78L, "Cave Vide", "fr", 1));
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("merchant_id", 78L).putExtra("Initial_query", "rioja"));
        waitFor(() -> search.noResultWrapper.getVisibility() == View.VISIBLE);
        // The no-result view names the merchant from its local row.
        assertEquals("Cave Vide", search.noWineFoundMerchantText.getText().toString());
        assertTrue(search.noWineMatchText.getText().toString().contains("\"rioja\""));
    }

    @Test
    public void scrollingPastTenFoundWinesLoadsTheNextPage() throws Exception {
        BackendServer backend = signIn();
        // Vintages 9140 to 9150 make 11 wines: a first page of 10 plus one more.
        for (long id = 9140; id <= 9150; id++) {
            backend.wines.vintages.put(id, vintage(id, "Xinomavro " + id, "2020"));
        }
        SearchAllSoltatorFragment2 search = open(new Intent().putExtra("Initial_query", "xinomavro"));
        waitFor(() -> search.wineAdapter != null);
        assertEquals(10, search.wineAdapter.adapter.items.size());

        waitFor(() -> {
            // Each poll scrolls far down again, so the end of the list triggers the next page.
            search.recyclerView.scrollBy(0, 5000);
            return search.wineAdapter.adapter.items.size() > 10;
        });

        assertEquals(11, search.wineAdapter.adapter.items.size());
    }

    @Test
    public void aCountrysSubmitListsThatCountrysWinesOfAtLeastTheMinimumRating() throws Exception {
        BackendServer backend = signIn();
        // Each entry is a name, a country code and a rating average. Only Douro Tinto is both from
        // "pt" and above the minimum: Alentejo is too low and the Rhone wine is from "fr".
        String[][] wines = {{"Douro Tinto", "pt", "3.6"}, {"Cotes du Rhone Villages", "fr", "4.0"}, {"Alentejo Tinto", "pt", "2.8"}};
        for (int i = 0; i < 3; i++) {
            JsonObject vintage = vintage(9160L + i, wines[i][0], "2019"), region = new JsonObject(), statistics = new JsonObject();
            region.addProperty("id", 9170L + i);
            region.addProperty("country", wines[i][1]);
            vintage.getAsJsonObject("wine").add("region", region);
            statistics.addProperty("ratingsAverage", Float.parseFloat(wines[i][2]));
            vintage.add("statistics", statistics);
            backend.wines.vintages.put(9160L + i, vintage);
        }
        // A local country row is what lets the text "Portugal" turn into a country suggestion.
        DaoProvider.getCountryDao().insert(new Country(null, "pt", "Portugal", "portugal", 0, 0, 0, 0, null));
        SearchAllSoltatorFragment2 search = open(new Intent());
        screen.get().searchView.J1.setText("Portugal");
        waitFor(() -> search.recyclerView.getAdapter() instanceof SuggestionAdapter);
        // Submitting with the search action starts the explore results screen, which is then built
        // from the intent it was started with.
        screen.get().searchView.J1.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> !results.matches.isEmpty());
        assertEquals(1, results.matches.size());
        assertEquals("Douro Tinto", results.matches.get(0).vintage.wine.name);
    }
}
