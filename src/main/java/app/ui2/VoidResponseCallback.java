/*
 * Retrofit callback for requests with no response body, shown on a market activity. Success shows
 * the success state and hands follow-up work to a RunnableDispatcher on a new background thread.
 * Failure hides the indicator and shows a toast or an error message.
 */
package app.ui2;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.BaseMarketActivity;

import app.auth.ErrorDisplay;
import app.auth.ToastHelper;
import app.dispatch2.RunnableDispatcher;
import app.errors.ErrorParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoidResponseCallback implements Callback<Void> {
    public final BaseMarketActivity activity;

    public VoidResponseCallback(BaseMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable throwable) {
        this.activity.loadingIndicator.hide();
        ToastHelper.show(this.activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        String str;
        if (response.isSuccessful()) {
            this.activity.loadingIndicator.showSuccess();
            // shutdown is called right after execute, so the queued task still runs and the thread
            // ends when it finishes.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new RunnableDispatcher(this, 17));
            executor.shutdown();
            return;
        }
        this.activity.loadingIndicator.hide();
        // When the body cannot be parsed or has no error object, the generic oops string is shown
        // instead of a server message.
        ErrorResponse errorResponse = ErrorParser.parseError(response);
        BaseMarketActivity baseMarketActivity = this.activity;
        if (errorResponse == null || errorResponse.getError() == null) {
            str = baseMarketActivity.getString(R.string.oops_error);
        } else {
            str = errorResponse.getError().getMessage();
        }
        ErrorDisplay.show(baseMarketActivity, str);
    }
}
