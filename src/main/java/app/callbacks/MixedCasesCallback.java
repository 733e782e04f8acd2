package app.callbacks;

import com.soltator.activities.WineDetailActivity;
import com.soltator.restmanager.jsonModels.MixedCases;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's mixed cases that hold the wine page's wine (by its style and the selected merchant):
 * the page keeps them and lays itself out again; a failure leaves the page as it is.
 */
public final class MixedCasesCallback implements Callback<MixedCases> {
    public final WineDetailActivity activity;

    public MixedCasesCallback(WineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<MixedCases> call, Response<MixedCases> response) {
        if (response.isSuccessful() && response.body() != null) {
            activity.mixedCases = response.body().cases;
            activity.refreshLayout();
        }
    }

    @Override
    public void onFailure(Call<MixedCases> call, Throwable t) {
    }
}
