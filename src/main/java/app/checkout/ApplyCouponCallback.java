/*
 * Handles the server's answer to a coupon request. Each outcome first hides the loading state,
 * then either shows the cart's coupon result in the promo view and passes the updated cart to the
 * listener, or shows an error through the summary host. Every outcome that gets this far is
 * tracked as an apply-coupon analytics event, marked Valid or Invalid and carrying the code that
 * was sent.
 */
package app.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.soltator.checkout.R;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;

import analytics.Analytics;
import app.auth.CartActions;
import app.errors.ErrorParser;

/**
 * Holds what one coupon request needs to report its result; promoCode is used only for analytics
 * here and is never re-sent.
 */
public class ApplyCouponCallback implements retrofit2.Callback<CartBackend> {
    public final CartActions.CartOverviewCallbacks listener;
    public final OrderSummaryPromoView presenter;
    public final String promoCode;
    public final Context context;
    public final OrderSummaryPromoView.SummaryHost summaryHost;

    public ApplyCouponCallback(OrderSummaryPromoView presenter, CartActions.CartOverviewCallbacks callbacks, String promoCode, Context context,
                               OrderSummaryPromoView.SummaryHost summaryHost) {
        this.presenter = presenter;
        this.listener = callbacks;
        this.promoCode = promoCode;
        this.context = context;
        this.summaryHost = summaryHost;
    }

    /**
     * A network or conversion failure delivers no cart, so only the generic error text is shown.
     * The summary host must be an OrderSummaryActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onFailure(retrofit2.Call<CartBackend> call, Throwable th) {
        this.listener.hideLoading();
        String errorText = this.context.getString(R.string.oops_error);
        ((OrderSummaryActivity) this.summaryHost).showError(errorText);
        Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON, "Result", "Invalid", "Message", errorText, "Promo Code", this.promoCode);
    }

    @Override
    public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
        Analytics.AnalyticsEvent couponEvent = Analytics.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_APPLY_COUPON;
        this.listener.hideLoading();
        if (response.isSuccessful()) {
            CartBackend cart = response.body();
            // A successful cart with no coupon_discount skips the coupon views but is still passed
            // on below.
            if (cart.coupon_discount != null) {
                // An empty or null code means the server rejected the coupon; its message explains
                // why and is shown in the promo view's shared coupon dialog.
                if (TextUtils.isEmpty(cart.coupon_discount.code)) {
                    Analytics.getInstance().track(couponEvent, "Result", "Invalid", "Message",
                            cart.coupon_discount.message, "Promo Code", this.promoCode);

                    this.presenter.couponDialog.setMessage(cart.coupon_discount.message);
                    this.presenter.couponDialog.show();
                } else {
                    // Accepted, so the remove button appears and the coupon can be taken off
                    // again.
                    this.presenter.removeCouponButton.setVisibility(View.VISIBLE);
                    Analytics.getInstance().track(couponEvent, "Result", "Valid", "Message",
                            cart.coupon_discount.message, "Promo Code", this.promoCode);
                }
            }
            // Runs for every successful response, accepted or rejected, so the shown cart follows
            // the server's copy.
            this.listener.onCartUpdated(cart);
        } else {
            // A failed response with no error body shows no message and tracks nothing; only the
            // loading state was hidden.
            if (response.errorBody() != null) {
                ErrorResponse errorResponse = ErrorParser.parseError(response);
                String errorText;
                // Falls back to the generic text when the body can't be parsed or carries no error
                // object.
                if (errorResponse != null && errorResponse.getError() != null) {
                    errorText = errorResponse.getError().getMessage();
                } else {
                    errorText = this.context.getString(R.string.oops_error);
                }

                ((OrderSummaryActivity) this.summaryHost).showError(errorText);
                Analytics.getInstance().track(couponEvent, "Result", "Invalid", "Message", errorText, "Promo Code", this.promoCode);
            }
        }
    }
}
