/*
 * Retrofit callback for a wine club request with no response body. A network failure hides the
 * loading indicator and shows a generic retry toast. A successful response keeps the indicator
 * showing and hands follow-up work to a one-task background executor. An error response hides the
 * indicator and shows the server's message or a fallback.
 */
package app.ui2;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.BaseMarketActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.auth.ErrorDisplay;
import app.auth.ToastHelper;

import app.errors.ErrorParser;

public class WineClubPostSuccessCallback implements retrofit2.Callback<Void> {
    public final BaseMarketActivity activity;

    public WineClubPostSuccessCallback(BaseMarketActivity baseMarketActivity) {
        this.activity = baseMarketActivity;
    }

    @Override
    public void onFailure(retrofit2.Call<Void> call, Throwable error) {
        this.activity.loadingIndicator.hide();
        ToastHelper.show(this.activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> apiResponse) {
        if (apiResponse.isSuccessful()) {
            this.activity.loadingIndicator.show();
            // A new single-thread executor runs the one task. shutdown() lets that task finish and
            // then releases the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new androidx.appcompat.widget.q0_2(this, 17));
            executor.shutdown();
            return;
        }
        this.activity.loadingIndicator.hide();
        ErrorResponse parseError = ErrorParser.parseError(apiResponse);
        BaseMarketActivity baseMarketActivity = this.activity;
        // The oops text is used when the error body cannot be parsed or carries no error object.
        ErrorDisplay.show(this.activity, (parseError == null || parseError.getError() == null) ? baseMarketActivity.getString(R.string.oops_error) : parseError.getError().getMessage());
    }
}
