package app.callbacks;

import com.google.gson.JsonObject;
import com.soltator.activities.WineDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The temperature controlled departure of the wine page's selected merchant: the page keeps what
 * the backend sent and lays itself out again; a failure leaves the page as it is.
 */
public final class TemperatureControlCallback implements Callback<JsonObject> {
    public final WineDetailActivity activity;

    public TemperatureControlCallback(WineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.temperatureControlDeparture = response.body();
            activity.refreshLayout();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
    }
}
