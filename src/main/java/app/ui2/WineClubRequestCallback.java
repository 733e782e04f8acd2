package app.ui2;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R$string;
import com.soltator.marketsection.activities.BaseMarketActivity;

import app.auth.MessageUtils;

import app.errors.ErrorParser;

/**
 * Result handling for a wine club request that returns no body. Every outcome hides the loading
 * indicator first.
 */
public class WineClubRequestCallback implements q10.d_2<Void> {
    public final BaseMarketActivity activity;

    public WineClubRequestCallback(BaseMarketActivity baseMarketActivity) {
        this.activity = baseMarketActivity;
    }

    @Override
    public void c(q10.b_2<Void> call, Throwable error) {
        this.activity.loadingIndicator.hide();
        // A thrown error shows the generic retry message.
        MessageUtils.showMessage(this.activity, R$string.something_went_wrong_please_try_again_later);
    }

    @Override
    public void k(q10.b_2<Void> call, q10.x_2<Void> apiResponse) {
        this.activity.loadingIndicator.hide();
        if (apiResponse.a()) {
            BaseMarketActivity baseMarketActivity = this.activity;
            baseMarketActivity.supportFinishAfterTransition();
            return;
        }
        ErrorResponse parseError = ErrorParser.parseError(apiResponse);
        BaseMarketActivity hostActivity = this.activity;
        // When a() does not hold, the server's message is shown, or oops_error if nothing
        // parseable came back.
        MessageUtils.showErrorMessage(this.activity, (parseError == null || parseError.getError() == null) ? hostActivity.getString(R$string.oops_error) : parseError.getError().getMessage());
    }
}
