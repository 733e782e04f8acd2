/*
 * Retrofit callback that stores a shipments response on the market activity and refreshes the band
 * list when shipments exist. Both success and failure hide the loading indicator first.
 */
package app.ui2;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.activities.BaseMarketActivity;

import app.sections.BandSection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShipmentsResponseCallback implements Callback<Shipments> {
    public final BaseMarketActivity activity;

    public ShipmentsResponseCallback(BaseMarketActivity baseMarketActivity) {
        this.activity = baseMarketActivity;
    }

    @Override
    public void onResponse(Call<Shipments> call, Response<Shipments> response) {
        // The indicator is hidden before the success check, so a non-successful HTTP status also
        // stops it.
        this.activity.loadingIndicator.hide();
        if (response.isSuccessful()) {
            BaseMarketActivity baseMarketActivity = this.activity;
            // The body replaces any earlier shipments, and hasShipments then decides from this new
            // value.
            baseMarketActivity.shipments = response.body();
            if (baseMarketActivity.hasShipments()) {
                BandSection bandSection = this.activity.bandSections.bandSection;
                // The band section may not have been created yet, and then no refresh is done.
                if (bandSection != null) {
                    bandSection.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * On failure the loading indicator is hidden so the screen does not keep spinning.
     */
    @Override
    public void onFailure(Call<Shipments> call, Throwable throwable) {
        this.activity.loadingIndicator.hide();
    }
}
