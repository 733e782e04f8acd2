/*
 * Fetches a wine's merchant prices and availability with blocking Retrofit calls, then hands the
 * result to a callback through PriceAvailabilityHelper.mainHandler. When both a lookup key and a
 * merchant id are given, it first fetches that merchant's exclusive prices and the merchant
 * itself. It also makes sure the vintage of the first exclusive price is stored locally. It then
 * fetches the regular checkout prices for the user's saved country and state, stores availability
 * and market, and caches each listed merchant. Finally it puts the exclusive merchant at the head
 * of the list before posting the success task, or posts the failure task instead.
 */
package app.auth;

import android.content.res.Resources;
import android.util.Log;

import app.network.ApiClient;

import app.vintage.cards.BackgroundTask;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.ExclusiveCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import database.DaoProvider;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Runnable that fetches merchant prices and availability from the server
 * and caches the merchants and availability data.
 */

public final class MerchantPricesTask implements Runnable {
    /**
     * Used only together with merchantId: the exclusive-price phase runs only when both are
     * non-null.
     */
    public final String lookupKey;
    public final Long merchantId;
    public final long wineId;
    public final Resources resources;
    /**
     * Receives the outcome on the main handler, either as a BackgroundTask on success or as a q0_2
     * task with 15 on failure.
     */
    public final PriceAvailabilityHelper.PriceAvailabilityMarker callback;

    @Override
    public final void run() {
        // Both stay null unless the exclusive phase gets that far; the merge step later needs both
        // to be non-null.
        MerchantBackend merchantBackend = null;
        ExclusiveCheckoutPricesAndAvailability exclusiveCheckoutData = null;
        if (lookupKey != null && merchantId != null) {
            try {
                // execute() blocks the calling thread, so this runnable has to run off the Android
                // main thread.
                Response<ExclusiveCheckoutPricesAndAvailability> exclusiveResponse = ApiClient.getInstance().getService().getExclusiveCheckoutPrices(merchantId, lookupKey).execute();
                if (exclusiveResponse.isSuccessful()) {
                    exclusiveCheckoutData = exclusiveResponse.body();
                    // The merchant is fetched only after the exclusive prices succeed. If this
                    // call fails, merchantBackend stays null and the exclusive entry is later left
                    // out, even though prices arrived.
                    Response<MerchantBackend> merchantResponse = ApiClient.getInstance().getService().getMerchant(merchantId.toString()).execute();
                    if (merchantResponse.isSuccessful()) {
                        merchantBackend = merchantResponse.body();
                    }
                    // Only the first price decides which vintage must exist locally; the other
                    // prices are not checked.
                    if (exclusiveCheckoutData != null && exclusiveCheckoutData.prices != null && !exclusiveCheckoutData.prices.isEmpty() && exclusiveCheckoutData.prices.get(0) != null) {
                        CheckoutPriceBackend checkoutPrice = exclusiveCheckoutData.prices.get(0);
                        // The local DAO is checked first, so the network call happens only for a
                        // vintage that is not yet stored.
                        Vintage vintage = DaoProvider.getVintageDao().load(checkoutPrice.vintage_id);
                        if (vintage == null) {
                            try {
                                Response<VintageBackend> vintageResponse = ApiClient.getInstance().getService().getVintageDetails(String.valueOf(checkoutPrice.vintage_id), true, TopListInclude.reference, true, null, null, ApiClient.getUserToken(), true).execute();
                                if (vintageResponse.isSuccessful()) {
                                    VintageStore.saveVintage(vintageResponse.body(), false);
                                }
                            } catch (IOException ignored) {
                                // a failed vintage lookup is silently ignored
                            }
                        }
                    }
                }
            } catch (IOException io) {
                // The failure is only logged: fields assigned before the exception keep their
                // values, and the regular price request below still runs.
                Log.e("x2", "IOException: ", io);
            }
        }
        // This phase runs whatever happened above; the exclusive data only affects the merge step.
        try {
            String country = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
            String state = CoreApplication.instance.getPreferences().getString("pref_key_state", null);
            // The stored state preference is turned into a state code using the given resources
            // before it is sent.
            state = Address.getStateCode(state, resources);
            Response<MerchantCheckoutPricesAndAvailability> response = ApiClient.getInstance().getService().getMerchantCheckoutPricesAndAvailability(wineId, country, state).execute();
            if (response.isSuccessful()) {
                MerchantCheckoutPricesAndAvailability merchantCheckoutPricesAndAvailability = response.body();
                // Availability and market are stored under wineId before the merchants are cached
                // and before the callback is posted.
                PriceAvailabilityHelper.storePriceAvailability(wineId, merchantCheckoutPricesAndAvailability.availability, merchantCheckoutPricesAndAvailability.market);
                if (merchantCheckoutPricesAndAvailability.merchants_with_prices != null) {
                    for (MerchantWithCheckoutPrices merchantWithCheckoutPrices : merchantCheckoutPricesAndAvailability.merchants_with_prices) {
                        MerchantCache.saveMerchant(merchantWithCheckoutPrices.merchant);
                    }
                }
                // Stays null when no exclusive entry is merged, which tells the callback that
                // there is no exclusive price.
                Long exclusivePriceId = null;
                if (merchantBackend != null && exclusiveCheckoutData != null && exclusiveCheckoutData.prices != null && !exclusiveCheckoutData.prices.isEmpty()) {
                    MerchantWithCheckoutPrices exclusiveMerchantWithPrices = new MerchantWithCheckoutPrices();
                    exclusiveMerchantWithPrices.merchant = merchantBackend;
                    exclusiveMerchantWithPrices.prices = exclusiveCheckoutData.prices;
                    // A list is created when the server sent none, so the exclusive merchant can
                    // still be shown on its own.
                    if (merchantCheckoutPricesAndAvailability.merchants_with_prices == null) {
                        merchantCheckoutPricesAndAvailability.merchants_with_prices = new ArrayList<>();
                    }
                    // Inserted after the caching loop, so the exclusive merchant is placed first
                    // in the list but is not passed to MerchantCache here.
                    merchantCheckoutPricesAndAvailability.merchants_with_prices.add(0, exclusiveMerchantWithPrices);
                    // The id of the first exclusive price is reported; for example, with exclusive
                    // prices whose ids are 42 and 57, the callback gets 42.
                    exclusivePriceId = exclusiveMerchantWithPrices.prices.get(0).id;
                }
                // Posting to the main handler delivers the result on that handler's thread rather
                // than on this worker thread.
                PriceAvailabilityHelper.mainHandler.post(new BackgroundTask(callback, merchantCheckoutPricesAndAvailability, exclusivePriceId, 3));
            } else {
                // An unsuccessful response and an IOException (below) post the same failure task,
                // so the callback sees a single failure path.
                PriceAvailabilityHelper.mainHandler.post(new androidx.appcompat.widget.q0_2(callback, 15));
            }
        } catch (IOException io) {
            Log.e("x2", "IOException: ", io);
            PriceAvailabilityHelper.mainHandler.post(new androidx.appcompat.widget.q0_2(callback, 15));
        }
    }

    /**
     * lookupKey and merchantId may be null to skip the exclusive phase, while wineId is always
     * used for the regular request.
     */
    public MerchantPricesTask(String lookupKey, Long merchantId, long wineId, Resources resources, PriceAvailabilityHelper.PriceAvailabilityMarker callback) {
        this.lookupKey = lookupKey;
        this.merchantId = merchantId;
        this.wineId = wineId;
        this.resources = resources;
        this.callback = callback;
    }


}
