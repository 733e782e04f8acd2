package app.history;

import android.app.Activity;

import androidx.collection.LongSparseArray;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/** The screen that shows a band of wines, with the market prices found for its vintages by id. */
public class HistoryBandHost {
    public static final int PAGE_SIZE = 20;
    public Activity activity;
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
}
