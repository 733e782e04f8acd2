/*
 * Gathers explore filters in public fields and turns them into extras of an intent for the explore
 * results screen. A caller sets the fields it needs and then calls launch once. Every null filter
 * is left out of the intent, so the results screen sees only the filters that were set.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;

import java.io.Serializable;
import java.util.ArrayList;

/** Opens the explore results screen with the filters set on it; unset filters are left out. */
public class SearchFilterLauncher {
    public final Context context;
    public ArrayList<Long> wineStyleIds, grapeIds, foodPairingIds, regionIds, bottleSizeIds;
    public ArrayList<WineType> wineTypes;
    public ArrayList<String> countryCodes;
    public ArrayList<Integer> wineYears;
    public Float averageRating, minimumRating, priceRangeMinimum, priceRangeMaximum, minPrice, maxPrice;
    public Boolean wsa, natural, sortAscending, sortDescending;
    public Integer wsaYear;
    public Long merchantId;
    public WineExplorerSearch search;
    public String currency;
    public Serializable sourceScreen;
    public boolean applyImmediately;
    public int flags;

    public SearchFilterLauncher(Context context) {
        this.context = context;
    }

    public void launch() {
        Intent intent = new Intent().setClassName(context, "com.soltator.activities.ExploreResultsActivity");
        // Even indexes hold extra keys and the next odd index holds each value. Each price bound
        // prefers the priceRange field and falls back to the min/max one: with priceRangeMinimum
        // null and minPrice 10, "price_range_minimum" gets 10. search_id is left out when search
        // is null.
        Object[] extras = {"wine_style_ids", wineStyleIds, "wine_types", wineTypes, "country_codes", countryCodes,
                "grape_ids", grapeIds, "food_pairing_ids", foodPairingIds, "region_ids", regionIds,
                "bottle_size_ids", bottleSizeIds, "average_rating", averageRating, "minimum_rating", minimumRating,
                "wine_years", wineYears, "wsa", wsa, "wsa_year", wsaYear, "natural", natural,
                "price_range_minimum", priceRangeMinimum != null ? priceRangeMinimum : minPrice,
                "price_range_maximum", priceRangeMaximum != null ? priceRangeMaximum : maxPrice,
                "merchant_id", merchantId, "currency", currency, "source_screen", sourceScreen,
                "sort_ascending", sortAscending, "sort_descending", sortDescending,
                "search_id", search != null ? search.getId() : null};
        // Stepping by two reads one key and value per turn; a new entry must add both, or every
        // later key shifts onto a value.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] != null) {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        // This extra is always sent, false by default, because the field is a primitive boolean.
        intent.putExtra("apply_immediately", applyImmediately);
        // Adds the caller's flags to the intent; zero adds none.
        intent.addFlags(flags);
        context.startActivity(intent);
    }
}
