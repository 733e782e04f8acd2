/*
 * A variant of the more-filters screen whose working search is read from and written to the single
 * saved-search slot in PriceRangeProvider. Pressing the find-wines button copies each filter field
 * of currentSearch, plus the merchant id from the launching intent, into a SearchFilterLauncher.
 * It then launches that screen and closes this one. onSearchUpdated does nothing here.
 */
package com.soltator.wineexplorer.activities;

import android.os.Bundle;
import android.view.View;

import app.auth.SearchFilterLauncher;

import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.wineexplorer.R;

import explorer.PriceRangeProvider;

public class StorefrontMoreFiltersActivity extends MoreFiltersActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The merchant id falls back to 0 when the launching intent carries no "merchant_id"
        // extra. It is captured once, when the activity is created.
        final long merchantId = getIntent().getLongExtra("merchant_id", 0L);

        findViewById(R.id.find_wines).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // saveCurrentSearch() runs before currentSearch is read, and each field is then
                // copied one by one. Unlike WineExplorerFragment.launchFilters, this does not set
                // the search object, the currency or any intent flags.
                saveCurrentSearch();
                SearchFilterLauncher searchFilterLauncher = new SearchFilterLauncher(
                        StorefrontMoreFiltersActivity.this);
                searchFilterLauncher.wineStyleIds = currentSearch.getWine_style_ids();
                searchFilterLauncher.wineTypes = currentSearch.getWine_types();
                searchFilterLauncher.countryCodes = currentSearch.getCountry_codes();
                searchFilterLauncher.grapeIds = currentSearch.getGrape_ids();
                searchFilterLauncher.foodPairingIds = currentSearch.getFood_pairing_ids();
                searchFilterLauncher.regionIds = currentSearch.getRegion_ids();
                searchFilterLauncher.bottleSizeIds = currentSearch.getBottle_size_ids();
                searchFilterLauncher.averageRating = currentSearch.getAverage_rating();
                searchFilterLauncher.wineYears = currentSearch.getWine_years();
                searchFilterLauncher.wsa = currentSearch.getWsa();
                searchFilterLauncher.wsaYear = currentSearch.getWsa_year();
                searchFilterLauncher.natural = currentSearch.getNatural();
                searchFilterLauncher.priceRangeMinimum = currentSearch.getPrice_range_minimum();
                searchFilterLauncher.priceRangeMaximum = currentSearch.getPrice_range_maximum();
                searchFilterLauncher.merchantId = merchantId;
                searchFilterLauncher.launch();
                // Finishing after the launch takes this filter screen off the back stack, so Back
                // from the results does not return here.
                supportFinishAfterTransition();
            }
        });
    }

    /**
     * The getSearch and setSearch overrides route the working search through PriceRangeProvider's
     * saved-search slot instead of a per-activity copy.
     */
    @Override public WineExplorerSearch getSearch() {
        return PriceRangeProvider.getSavedSearch();
    }

    @Override public void setSearch(WineExplorerSearch search) {
        PriceRangeProvider.saveSearch(search);
    }

    @Override public void onSearchUpdated() {
    }
}
