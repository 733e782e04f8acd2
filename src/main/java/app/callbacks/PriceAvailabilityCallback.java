/*
 * Retrofit callback for a price availability request on the promos landing screen: on success it
 * stores each vintage's price availability together with the response's market, and in every
 * outcome it then tells the activity that this vintage's price has loaded.
 */
package app.callbacks;

import app.auth.PriceAvailabilityHelper;

import com.soltator.activities.PromosLandingActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Map;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PriceAvailabilityCallback implements Callback<PriceAvailabilityResponse> {
    public final PromosLandingActivity activity;
    public final long vintageId;

    public PriceAvailabilityCallback(PromosLandingActivity activity, long vintageId) {
        this.activity = activity;
        this.vintageId = vintageId;
    }

    @Override
    public void onFailure(Call<PriceAvailabilityResponse> call, Throwable t) {
        // A failed request stores nothing but still reports this vintage as loaded.
        activity.onVintagePriceLoaded(vintageId);
    }

    @Override
    public void onResponse(Call<PriceAvailabilityResponse> call, Response<PriceAvailabilityResponse> apiResponse) {
        if (apiResponse.isSuccessful()) {
            final PriceAvailabilityResponse priceAvailabilityResponse = apiResponse.body();
            // An unsuccessful response, a null body or a null vintages map all skip storing
            // without error.
            if (priceAvailabilityResponse != null && priceAvailabilityResponse.vintages != null) {
                for (Map.Entry<Long, PriceAvailabilityBackend> vintageEntry : priceAvailabilityResponse.vintages.entrySet()) {
                    PriceAvailabilityHelper.storePriceAvailability(vintageEntry.getKey(), vintageEntry.getValue(), priceAvailabilityResponse.market);
                }
            }
        }
        activity.onVintagePriceLoaded(vintageId);
    }
}
