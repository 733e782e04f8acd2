/*
 * Retrofit callback for submitting a content report from the report type screen. Both outcomes
 * first hide the progress view. Success opens the report-submitted screen and closes this one,
 * while failures show an error through the shared error display.
 */
package app.ui2;

import android.content.Intent;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import app.auth.ErrorDisplay;
import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.view.View;

public class UgcReportCallback implements Callback<Void> {
    public final UGCReportTypeWithBottomSheetBehaviour behaviour;

    public UgcReportCallback(UGCReportTypeWithBottomSheetBehaviour activity) {
        super();
        this.behaviour = activity;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        this.behaviour.progressView.setVisibility(View.GONE);
        // A network failure shows a generic try-again message; nothing from the throwable is
        // shown.
        ErrorDisplay.show(this.behaviour, this.behaviour.getString(R.string.something_went_wrong_please_try_again_later));
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        this.behaviour.progressView.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            this.behaviour.startActivity(new Intent(this.behaviour, ReportSubmittedActivityWithBottomSheetBehaviour.class));
            this.behaviour.supportFinishAfterTransition();
            return;
        }
        // The server's message is shown when the error body parses and holds an error object;
        // otherwise a generic error string is used.
        ErrorResponse error = ErrorParser.parseError(response);
        if ((error == null) || (error.getError() == null)) {
            ErrorDisplay.show(this.behaviour, this.behaviour.getString(R.string.oops_error));
        } else {
            ErrorDisplay.show(this.behaviour, error.getError().getMessage());
        }
    }
}
