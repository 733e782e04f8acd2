/*
 * Retrofit callback for a wine club request with no response body that closes the calling screen
 * on success. The loading indicator is hidden on every outcome. A network failure shows a generic
 * retry toast, and an error response shows the parsed server message, or the oops text when none
 * is found.
 */
package app.ui2;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.BaseMarketActivity;

import app.auth.ErrorDisplay;
import app.auth.ToastHelper;

import app.errors.ErrorParser;

public class WineClubRequestCallback implements retrofit2.Callback<Void> {
    public final BaseMarketActivity activity;

    public WineClubRequestCallback(BaseMarketActivity baseMarketActivity) {
        this.activity = baseMarketActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable error) {
        this.activity.loadingIndicator.hide();
        ToastHelper.show(this.activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> apiResponse) {
        this.activity.loadingIndicator.hide();
        if (apiResponse.isSuccessful()) {
            BaseMarketActivity baseMarketActivity = this.activity;
            // Success finishes the activity with its exit transition and sets no result.
            baseMarketActivity.supportFinishAfterTransition();
            return;
        }
        ErrorResponse parseError = ErrorParser.parseError(apiResponse);
        BaseMarketActivity hostActivity = this.activity;
        ErrorDisplay.show(this.activity, (parseError == null || parseError.getError() == null) ? hostActivity.getString(R.string.oops_error) : parseError.getError().getMessage());
    }
}
