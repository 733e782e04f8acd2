package com.soltator.workers;

import android.content.SharedPreferences;

import androidx.work.ExistingWorkPolicy;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.PriceRange;

import org.greenrobot.eventbus.EventBus;

import app.models.PriceRangeFlag;
import app.network.ApiClient;
import explorer.PriceRangeProvider;
import retrofit2.Response;

/**
 * Loads the price range of the user's market (its currency, all its prices and the range shown at first), keeps it
 * as PriceRangeProvider's and tells the screens that show prices.
 */
public class LoadPriceRangeWorker extends ConnectedWorker {
    /** Loads the range once it is not known yet; force loads it again. */
    public static void enqueue(boolean force) {
        if (force || PriceRangeProvider.getPriceRange() == null) {
            enqueue("load_price_range", null, LoadPriceRangeWorker.class, ExistingWorkPolicy.KEEP);
        }
    }

    @Override
    public boolean doWork() throws Exception {
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        Response<PriceRange> response = ApiClient.getInstance().getService()
                .getPriceRange(preferences.getString("pref_key_country", null), preferences.getString("pref_key_state", null)).execute();
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        }
        PriceRangeProvider.priceRange = response.body();
        EventBus.getDefault().post(new PriceRangeFlag(true, PriceRangeProvider.priceRange));
        return true;
    }
}
