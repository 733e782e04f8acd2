package com.soltator.models;

import androidx.collection.LongSparseArray;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.Currency;
import java.util.Map;
import java.util.Set;

/** One wine that a chapter's explore search found, with its price and the search it came from. */
public class ExploreShowDetail extends ChapterContentItemBase {
    public Adventure.ItemType type;
    public Vintage vintage;
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    public Currency currency;
    public String url;
    public int recordsMatched;
    public Map<Long, ReviewBackend> reviewMap;
    public Set<Long> failedReviews;
    public boolean showAll;
}
