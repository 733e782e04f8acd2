/*
 * Adds every item of a mixed case to a cart through blocking network calls, then passes the
 * resulting cart to the UI thread. It first logs which button led here, then reads country and
 * state from preferences. Next it posts each item with its quantity, keeping the cart id from the
 * last successful response. Each execute() blocks the calling thread; UI work goes back through
 * runOnUiThread and a view post. In every case the progress bar is hidden at the end.
 */
package app.ui2;

import android.util.Log;

import app.auth.CartValidator;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.Objects;

import location.LocationProvider;
import app.network.ApiClient;
import analytics.Analytics;
import retrofit2.Response;

public final class MixedCaseCheckoutRunnable implements Runnable {
    public final MixedCaseActivity activity;
    public final boolean googlePay;
    public final payments.CartSummary cart;

    public MixedCaseCheckoutRunnable(MixedCaseActivity activity, boolean googlePay, payments.CartSummary cart) {
        super();
        this.activity = activity;
        this.googlePay = googlePay;
        this.cart = cart;
    }

    @Override
    public final void run() {
        MixedCaseActivity mixedCaseActivity = this.activity;
        boolean googlePay = this.googlePay;
        payments.CartSummary cartSummary = this.cart;
        int requestCode = MixedCaseActivity.REQUEST_CODE;
        Objects.requireNonNull(mixedCaseActivity);
        try {
            // The action label is the payment button when googlePay is set; otherwise it is add to
            // cart when a cart already exists for the merchant, else checkout. The first content
            // entry is read for the style id, so an empty content list throws here and the outer
            // catch skips all posting.
            Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Mixed case page", "Action", googlePay ? "Google Pay pressed" : CartValidator.findCart(mixedCaseActivity.mixedCaseData.merchantId) != null ? "Add to cart" : "Checkout", "style_id", mixedCaseActivity.mixedCaseData.contents.get(0).item.vintage.wine.getStyle_id(), "merchant_id", mixedCaseActivity.mixedCaseData.merchantId, "total_price", mixedCaseActivity.mixedCaseData.totalPrice, "average_rating", mixedCaseActivity.mixedCaseData.averageRating, "qualify_free_shipping", mixedCaseActivity.mixedCaseData.qualifyFreeShipping);
            // Country defaults to us when unset; a missing state is passed to the state code
            // lookup as null.
            String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
            String stateCode = Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", (String) null), mixedCaseActivity.getResources());
            // Stays 0 unless some item succeeds; when several succeed, the last cart id wins.
            long createdCartId = 0;
            // Items are posted one at a time. A failed response or an exception for one item is
            // logged and that item is skipped.
            for (MixedContent mixedContent : mixedCaseActivity.mixedCaseData.contents) {
                try {
                    PostCartBody postCartBody = new PostCartBody(mixedContent.item.price.id, mixedContent.item.vintage.image.variations.large.toString(), mixedContent.item.vintage.getId(), mixedContent.quantity);
                    // Falls back to the default session id when no session id is set.
                    Response response = ApiClient.getInstance().getApi().addItemToCart(postCartBody, countryCode, stateCode, LocationProvider.getCurrentLocation(), mixedCaseActivity.sessionId != null ? mixedCaseActivity.sessionId : mixedCaseActivity.defaultSessionId).execute();
                    if (response.isSuccessful()) {
                        CartBackend cartBackend = (CartBackend) response.body();
                        // Each successful response's cart is saved before the next item is posted.
                        CartValidator.saveCart(cartBackend);
                        createdCartId = cartBackend.id;
                    } else {
                        Log.w("MixedCaseActivity", "Not added...");
                    }
                } catch (Exception itemException) {
                    Log.e("MixedCaseActivity", "Exception: ".concat((itemException.toString())));
                }
            }
            // The share task is queued only when at least one item was added.
            if (createdCartId > 0) {
                mixedCaseActivity.runOnUiThread(new MixedCaseCartRunnable(mixedCaseActivity, createdCartId, cartSummary));
            }
        } catch (Exception exception) {
            Log.e("MixedCaseActivity", "Exception: ".concat((exception.toString())));
        } finally {
            // Placed in finally so the progress bar is hidden after success, failure or an
            // exception; mode 1 of that runnable is the hide path.
            mixedCaseActivity.progressBar.post(new MixedCaseViewHideRunnable(mixedCaseActivity, 1));
        }

    }
}
