/*
 * A blocking fetch: execute() waits for the reply on the calling thread. The result goes to the
 * view model through postValue, which may be called from any thread, so observers receive it on
 * the main thread.
 */
package addressfinder;

import java.util.HashMap;

import app.network.ApiClient;
import retrofit2.Response;

/** Fetches a chosen address's fields in the shipping country and hands them to the finder's view model. */
public class FetchAddressTask implements Runnable {
    public final String country;
    public final String addressId;
    public final AddressFinderViewModel viewModel;

    public FetchAddressTask(String country, String addressId, AddressFinderViewModel viewModel, Object continuation) {
        this.country = country;
        this.addressId = addressId;
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // address stays null on a network error, a non-2xx response or an empty body, so observers
        // get null for every failure.
        HashMap<String, String> address = null;
        try {
            Response<HashMap<String, String>> response = ApiClient.getInstance().getService().getAddressDetails(country, addressId).execute();
            if (response.isSuccessful()) address = response.body();
        } catch (java.io.IOException ignored) {
        }
        viewModel.addressResult.postValue(address);
    }
}
