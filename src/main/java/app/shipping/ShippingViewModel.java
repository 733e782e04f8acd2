/*
 * Fetches the merchant by id through the shared API client and publishes one Boolean into
 * availability for each call. The value is true only when the merchant's country matches the given
 * country code.
 */
package app.shipping;

import android.location.Address;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Whether the cart's merchant ships to an address the device's location found: it ships within its own country. */
public class ShippingViewModel extends ViewModel {
    public final MutableLiveData<Boolean> availability = new MutableLiveData<>();

    public void loadAvailability(long merchantId, String countryCode, Address address) {
        ApiClient.getInstance().getService().getMerchant(String.valueOf(merchantId)).enqueue(new Callback<MerchantBackend>() {
            @Override
            public void onResponse(Call<MerchantBackend> call, Response<MerchantBackend> response) {
                // A failed status or an empty body counts as unavailable. The match ignores case,
                // so the code "us" matches the country "US".
                availability.setValue(response.isSuccessful() && response.body() != null && countryCode.equalsIgnoreCase(response.body().country));
            }

            @Override
            public void onFailure(Call<MerchantBackend> call, Throwable error) {
                // A network or parsing failure also publishes false, so observers are not left
                // waiting after a call.
                availability.setValue(false);
            }
        });
    }
}
