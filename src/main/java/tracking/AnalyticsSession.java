/*
 * Sends a wine search's filters as one analytics event through a single shared instance. Each list
 * goes through String.valueOf, so a null list is sent as the text "null" and an empty list as
 * "[]". Prices and rating are sent as floats, and the two flags as Booleans that may be null.
 */
package tracking;

import java.util.List;

import analytics.Analytics;

/** The filters of a wine search as one tracked event. */
public class AnalyticsSession {
    /**
     * Created eagerly with the class, so getInstance needs no locking and never returns null.
     */
    private static final AnalyticsSession INSTANCE = new AnalyticsSession();

    public static AnalyticsSession getInstance() {
        return INSTANCE;
    }

    public void logFilterSearch(Analytics.AnalyticsEvent event, List<?> wineTypes, float minimumPrice, float maximumPrice,
                                float averageRating, List<Long> styleIds, List<Long> regionIds, List<Long> grapeIds,
                                List<String> countryCodes, List<Long> foodPairingIds, List<Integer> wineYears,
                                Boolean wsa, Boolean natural, List<Long> bottleSizeIds) {
        Analytics.getInstance().track(event, "Wine types", String.valueOf(wineTypes), "Minimum price", minimumPrice,
                "Maximum price", maximumPrice, "Average rating", averageRating, "Styles", String.valueOf(styleIds),
                "Regions", String.valueOf(regionIds), "Grapes", String.valueOf(grapeIds), "Countries", String.valueOf(countryCodes),
                "Food pairings", String.valueOf(foodPairingIds), "Years", String.valueOf(wineYears), "WSA", wsa,
                "Natural", natural, "Bottle sizes", String.valueOf(bottleSizeIds));
    }
}
