/*
 * Each test serves JSON vintages from BackendServer, opens the Explore results for a style or a
 * merchant, and polls until matches fills. The first test covers the subtitle count, the search
 * box and the title fading as the app bar collapses. The second opens a wine's page from a row,
 * and the third re-sorts the list from the sort bar.
 */
package com.soltator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.network.TestUsers;
import backend.BackendServer;
import soltator.web.app.R;

/** Explore's results for a wine style; their titles fade into the toolbar as it collapses. */
@RunWith(RobolectricTestRunner.class)
public class ExploreResultsActivityTest {
    /**
     * Builds a vintage as the backend returns it, with the wine nested inside. The wine id is id *
     * 10 (vintage 2 gets wine 20), keeping wine and vintage ids apart.
     */
    private static JsonObject vintage(long id, String wineName, long styleId, String year) {
        JsonObject wine = new JsonObject();
        wine.addProperty("id", id * 10);
        wine.addProperty("name", wineName);
        wine.addProperty("style_id", styleId);
        JsonObject vintage = new JsonObject();
        vintage.addProperty("id", id);
        vintage.addProperty("year", year);
        vintage.add("wine", wine);
        return vintage;
    }

    @Test
    public void theWinesOfAStyleShowAndTheirTitlesFadeIntoTheToolbar() throws Exception {
        BackendServer backend = BackendServer.start();
        UserBackend user = TestUsers.signInNew();
        // Only style 5 is requested below, so the Crianza of style 6 must not appear and the
        // subtitle reads "1 wine".
        backend.wines.vintages.put(1L, vintage(1L, "Reserva", 5L, "2018"));
        backend.wines.vintages.put(2L, vintage(2L, "Crianza", 6L, "2019"));
        Intent intent = new Intent().putExtra("wine_style_ids", new ArrayList<>(Collections.singletonList(5L)));
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper until results
        // arrive. It does not fail on timeout; the assertions do.
        for (int i = 0; i < 250 && results.matches.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1 wine", results.subtitleView.getText().toString());
        RecyclerView list = results.findViewById(R.id.recycler_view);
        assertEquals("Reserva 2018", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // The search box keeps the rows whose wine's name holds what is typed; a blank box shows all.
        EditText search = results.findViewById(R.id.explore_search);
        // The padded text is trimmed, and "Reserva" does not contain "Cri", so no row is left.
        // Crianza was never loaded.
        search.setText(" Cri ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        // A blank query counts as empty and brings back the one row.
        search.setText(" ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        ((AppBarLayout) results.findViewById(R.id.app_bar)).setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(results.isAtTop);
        // Fully collapsed, the title is white with alpha 0.
        assertEquals(Color.argb(0, 255, 255, 255), results.titleView.getCurrentTextColor());
    }

    @Test
    public void aMerchantsWineOpensItsPageWithItsNameYearAndRatingLabel() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        // A merchant id that differs between runs, used as the merchant, the vintage id and the
        // price's other ids.
        long merchant = System.nanoTime() % 1000000000L;
        JsonObject zinfandel = vintage(merchant, "Zinfandel Lytton", 0L, "2019"), statistics = new JsonObject();
        statistics.addProperty("ratingsAverage", 4.3f);
        zinfandel.add("statistics", statistics);
        backend.wines.vintages.put(merchant, zinfandel);
        backend.prices.addPrice(merchant, merchant, merchant, 3900);
        // As a cart's or an order's merchant opens its wines.
        Intent intent = new Intent().setClassName("soltator.web.app", "com.soltator.activities.ExploreResultsActivity").putExtra("merchant_id", merchant);
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && results.matches.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((RecyclerView) results.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(WineDetailActivity.class.getName(), opened.getComponent().getClassName());
        WineDetailActivity page = Robolectric.buildActivity(WineDetailActivity.class, opened).setup().get();
        assertEquals("Zinfandel Lytton", page.binding.toolbar.getTitle().toString());
        assertEquals("2019", page.binding.toolbar.getSubtitle().toString());
        // A 4.3 average rating must give the "that's very rare" label.
        assertEquals(page.getString(R.string.thats_very_rare), page.binding.ratingLabel.getText().toString());
    }

    @Test
    public void theSortBarsPickReloadsTheWinesInThatOrder() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        long merchant = System.nanoTime() % 1000000000L;
        float[] ratings = {3.2f, 4.1f, 3.6f};
        for (int i = 0; i < 3; i++) {
            JsonObject wine = vintage(merchant + i, "Wine " + ratings[i], 0L, "2019"), statistics = new JsonObject();
            statistics.addProperty("ratingsAverage", ratings[i]);
            wine.add("statistics", statistics);
            backend.wines.vintages.put(merchant + i, wine);
            // The prices come out as 1500 for 3.2, 2000 for 4.1 and 1000 for 3.6, so price order
            // differs from rating order.
            backend.prices.addPrice(merchant + i, merchant, merchant + i, 1000 + 500 * ((i + 1) % 3));
        }
        Intent intent = new Intent().setClassName("soltator.web.app", "com.soltator.activities.ExploreResultsActivity").putExtra("merchant_id", merchant);
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, intent).setup().get();
        for (int i = 0; i < 250 && results.matches.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // By default the list is in rating order, highest first: 4.1, 3.6, 3.2.
        assertEquals(List.of("Wine 4.1", "Wine 3.6", "Wine 3.2"), results.matches.stream().map(match -> match.vintage.wine.name).collect(Collectors.toList()));

        // The sort bar offers the orders; the cheapest first is picked.
        TextView sortText = results.findViewById(R.id.sort_text);
        sortText.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView()).performItemClick(null, 1, 0);
        for (int i = 0; i < 250 && results.matches.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(results.getString(R.string.sort_by_price_ascending), sortText.getText().toString());
        // Cheapest first gives 3.6 (1000), then 3.2 (1500), then 4.1 (2000).
        assertEquals(List.of("Wine 3.6", "Wine 3.2", "Wine 4.1"), results.matches.stream().map(match -> match.vintage.wine.name).collect(Collectors.toList()));
    }
}
