package com.soltator.models;

import soltator.web.app.R;

/** The explore results' sort orders, one per item of the sort menu. */
public enum ExploreResultsSortData {
    RATING(R.id.sort_rating, "ratings_average", "desc", R.string.sort_by_rating),
    PRICE_ASCENDING(R.id.sort_price_ascending, "price", "asc", R.string.sort_by_price_ascending),
    PRICE_DESCENDING(R.id.sort_price_descending, "price", "desc", R.string.sort_by_price_descending),
    POPULARITY(R.id.sort_popularity, "ratings_count", "desc", R.string.sort_by_popularity);

    public final int menuItemId;
    public final String orderBy;
    public final String order;
    public final int textRes;

    ExploreResultsSortData(int menuItemId, String orderBy, String order, int textRes) {
        this.menuItemId = menuItemId;
        this.orderBy = orderBy;
        this.order = order;
        this.textRes = textRes;
    }

    /** The sort order of a menu item; rating for an unknown item. */
    public static ExploreResultsSortData getExploreResultsSortData(int menuItemId) {
        for (ExploreResultsSortData data : values()) {
            if (data.menuItemId == menuItemId) return data;
        }
        return RATING;
    }

    public int getSortByText() {
        return textRes;
    }
}
