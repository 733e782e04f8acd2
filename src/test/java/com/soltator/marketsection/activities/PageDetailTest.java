/*
 * Checks the page detail activities for wine styles and regions under Robolectric. A @Before
 * inserts style 7 into the local database, and shows() asserts that a style page has put the
 * style's name in the toolbar and title and its description in the list's first row. The style
 * tests open the page by an object_id extra and by a view link, and check that a missing or
 * unknown id makes the activity finish. The region test seeds a backend with five vintages, their
 * prices and a fixed price range, waits for the region page's wine carousel, checks which wines
 * appear and follows view all into the explore results.
 */
package com.soltator.marketsection.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import app.network.TestUsers;
import backend.BackendServer;
import com.soltator.restmanager.vivinomodels.PriceRange;
import database.DaoProvider;
import pricing.PriceRangeProvider;

/** The style, grape and region pages on PageDetailBaseActivity: opened by id or by link. */
@RunWith(RobolectricTestRunner.class)
public class PageDetailTest {
    /**
     * Runs before every test, so style 7 exists in each one and id 8 stays unknown.
     */
    @Before
    public void style() {
        WineStyle style = new WineStyle();
        style.setId(7L);
        style.setName("Napa Valley Cabernet");
        style.setDescription("Full-bodied reds from Napa.");
        DaoProvider.getWineStyleDao().insert(style);
    }

    /**
     * Lays out the list at 1080x1920 so that position 0 has a view holder; the first item's view
     * is expected to be a plain TextView holding the description.
     */
    private static void shows(StylePageDetailActivity page) {
        assertEquals("Napa Valley Cabernet", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Napa Valley Cabernet", ((TextView) page.findViewById(R.id.title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Full-bodied reds from Napa.", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    @Test
    public void aStylePageOpensByItsIdOrItsLink() {
        shows(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent().putExtra("object_id", 7L)).setup().get());
        // The link's last path segment is the style id 7, the same id that the extra gives.
        shows(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/styles/7"))).setup().get());
    }

    @Test
    public void aPageWithoutAnIdOrWithAnUnknownOneCloses() {
        // An intent with no object_id, and one with id 8, which the @Before never inserted, should
        // both leave the activity finishing right after setup.
        assertTrue(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent()).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(StylePageDetailActivity.class, new Intent().putExtra("object_id", 8L)).setup().get().isFinishing());
    }

    @Test
    public void aRegionPageShowsTheWinesThatExploreFindsAsACarousel() throws Exception {
        BackendServer backend = BackendServer.start();
        TestUsers.signInNew();
        // Region 3940 is the page's region, and the loop below places one wine in region 3941
        // instead.
        DaoProvider.getRegionDao().insert(new Region(3940L, "Chianti Classico", "it", null, 0));
        // 7104 is of another region, 7105 is dearer than the page's price range.
        for (long id = 7101; id <= 7105; id++) {
            // Each wine takes the same id as its vintage; 7104's wine is placed in region 3941 and
            // all the others in 3940.
            backend.wines.vintages.put(id, new JsonParser().parse("{\"id\":" + id + ",\"year\":\"2019\",\"wine\":{\"id\":" + id
                    + ",\"name\":\"Castello " + id + "\",\"region\":{\"id\":" + (id == 7104 ? 3941 : 3940) + "}}}").getAsJsonObject());
            backend.prices.addPrice(id, 77L, id, id == 7105 ? 2500 : 1500);
        }
        // Sets a static price range of 10 to 20 that the region page's search uses; the test sets
        // it back to null at its end.
        PriceRangeProvider.priceRange = new Gson().fromJson("{\"defaults\":{\"minimum\":10,\"maximum\":20}}", PriceRange.class);

        RegionPageDetailActivity page = Robolectric.buildActivity(RegionPageDetailActivity.class, new Intent().putExtra("object_id", 3940L)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Polls up to 100 times at 50 ms, idling the main looper, until the carousel's wines list
        // has been inflated inside the page's list.
        for (int i = 0; i < 100 && list.findViewById(soltator.web.app.R.id.wines) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView wines = list.findViewById(soltator.web.app.R.id.wines);
        Set<String> shown = new HashSet<>();
        // Collects the names of all laid-out carousel rows; getting exactly 7101 to 7103 shows
        // that both the region filter and the price range were applied.
        for (int i = 0; i < wines.getChildCount(); i++) {
            shown.add(((TextView) wines.getChildAt(i).findViewById(soltator.web.app.R.id.name)).getText().toString());
        }
        assertEquals(Set.of("Castello 7101", "Castello 7102", "Castello 7103"), shown);
        assertEquals(View.VISIBLE, list.findViewById(soltator.web.app.R.id.view_all).getVisibility());

        // "View all" opens the explore results of the page's own search.
        list.findViewById(soltator.web.app.R.id.view_all).performClick();
        // The intent that view all started is fed to a real ExploreResultsActivity, and its
        // matches are then awaited in the same way.
        ExploreResultsActivity results = Robolectric.buildActivity(ExploreResultsActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && results.matches.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Three matches show that the started search carries the same region and price filters as
        // the carousel.
        assertEquals(3, results.matches.size());
        PriceRangeProvider.priceRange = null;
    }
}
