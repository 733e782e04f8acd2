/*
 * Handles the result of the unskip request on the market screen. The progress indicator is hidden
 * however the call ends. A successful answer with a body replaces the subscription's next box and
 * redraws the subscription, and any other outcome shows a generic retry toast.
 */
package app.ui2;

import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.BaseMarketActivity;

import app.auth.ToastHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The answer to revoking a skipped box: the subscription's next box becomes the one returned. */
public class UnskipBoxCallback implements Callback<WineClubBox> {
    public final BaseMarketActivity activity;

    public UnskipBoxCallback(BaseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<WineClubBox> call, Response<WineClubBox> response) {
        activity.progress.hide();
        // A success status with no body, such as an empty 204 answer, is treated as an error
        // because there is no box to store.
        if (response.isSuccessful() && response.body() != null) {
            activity.subscriptionInfo.boxNext = response.body();
            // The box is stored before the refresh so the redraw reads the new next box.
            activity.refreshSubscription();
        } else {
            ToastHelper.show(activity, R.string.something_went_wrong_please_try_again_later);
        }
    }

    @Override
    public void onFailure(Call<WineClubBox> call, Throwable error) {
        // Transport failures, such as no network, end the same way as a rejected answer.
        activity.progress.hide();
        ToastHelper.show(activity, R.string.something_went_wrong_please_try_again_later);
    }
}
