/*
 * Fills the database with three countries and three regions, opens RegionBrowserActivity, and
 * reads the adapter's visible items as "name count" strings. Unfiltered, France and Italy show
 * with their counts, while Spain, with count 0 and no regions, is absent. A search keeps the
 * regions whose names start with the query, listed under their country. The list is then laid out
 * by hand so a region row can be clicked and the region page intent checked.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.marketsection.activities.RegionBrowserActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.history.RegionAdapter;
import database.DaoProvider;

/** The region browser: the stored countries with their region counts, while searching the regions whose name starts with the query; a region's row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class RegionBrowserTest {
    /**
     * Turns each visible item into its name and child count, so the list can be compared as plain
     * strings.
     */
    private static List<String> rows(RegionBrowserActivity activity) {
        List<String> rows = new ArrayList<>();
        for (RegionAdapter.RegionItem item : activity.adapter.visibleItems) rows.add(item.region.name + " " + item.childCount);
        return rows;
    }

    @Test
    public void countriesListTheirRegionsASearchFindsRegionsByTheirStartAndARegionOpensItsPage() {
        // The fifth argument, 2 for France, is the count that France's row shows.
        DaoProvider.getCountryDao().insert(new Country(1L, "fr", "France", "france", 2, 0, 0, 0, null));
        DaoProvider.getCountryDao().insert(new Country(2L, "it", "Italy", "italy", 1, 0, 0, 0, null));
        DaoProvider.getCountryDao().insert(new Country(3L, "es", "Spain", "spain", 0, 0, 0, 0, null));
        // A region's last argument, such as 4 for Bordeaux, is the count its row shows.
        DaoProvider.getRegionDao().insert(new Region(10L, "Bordeaux", "fr", null, 4));
        DaoProvider.getRegionDao().insert(new Region(11L, "Burgundy", "fr", null, 5));
        DaoProvider.getRegionDao().insert(new Region(12L, "Tuscany", "it", null, 0));

        RegionBrowserActivity activity = Robolectric.buildActivity(RegionBrowserActivity.class).setup().get();
        // Spain is missing, and regions stay hidden until a search is made.
        assertEquals(List.of("France 2", "Italy 1"), rows(activity));

        // "bu" matches Burgundy despite its capital B, but not Bordeaux or Tuscany.
        activity.searchView.setQuery("bu", false);
        // France stays in the list as Burgundy's parent row, followed by Burgundy with its count
        // of 5.
        assertEquals(List.of("France 2", "Burgundy 5"), rows(activity));

        // A region's row opens the region's page.
        activity.recyclerView.measure(1080, 1920);
        // Measure and layout create the view holders; without them,
        // findViewHolderForAdapterPosition returns null.
        activity.recyclerView.layout(0, 0, 1080, 1920);
        // Position 1 is Burgundy, just below France.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegionDetailActivity.class.getName(), page.getComponent().getClassName());
        // The region page receives Burgundy's id, 11.
        assertEquals(11L, page.getLongExtra("object_id", 0));
    }
}
