/*
 * Checks that the extra-filters screen, opened for one merchant, hands the search saved through
 * PriceRangeProvider on to the explore results screen and then closes itself. The intent's region
 * and bottle-size extras are expected to match the saved search.
 */
package com.soltator.wineexplorer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import explorer.PriceRangeProvider;

@RunWith(RobolectricTestRunner.class)
public class StorefrontMoreFiltersActivityTest {
    @Test
    public void findWinesOpensTheMerchantsResultsWithTheSavedFiltersAndCloses() {
        WineExplorerSearch search = new WineExplorerSearch();
        // ArrayList is Serializable, and the checks below compare the extras with plain lists
        // element by element, so 4 and 5 must arrive in this order.
        search.setRegion_ids(new ArrayList<>(Arrays.asList(4L, 5L)));
        search.setBottle_size_ids(new ArrayList<>(Arrays.asList(750L)));
        PriceRangeProvider.saveSearch(search);
        Intent intent = new Intent().putExtra("merchant_id", 77L);
        StorefrontMoreFiltersActivity filters = Robolectric.buildActivity(StorefrontMoreFiltersActivity.class, intent).setup().get();

        filters.findViewById(com.soltator.wineexplorer.R.id.find_wines).performClick();

        Intent results = shadowOf(filters).getNextStartedActivity();
        assertEquals("com.soltator.activities.ExploreResultsActivity", results.getComponent().getClassName());
        assertEquals(77L, results.getLongExtra("merchant_id", 0));
        assertEquals(Arrays.asList(4L, 5L), results.getSerializableExtra("region_ids"));
        assertEquals(Arrays.asList(750L), results.getSerializableExtra("bottle_size_ids"));
        // isFinishing is true once finish has been called, so the screen must close itself after
        // starting the results.
        assertTrue(filters.isFinishing());
    }
}
