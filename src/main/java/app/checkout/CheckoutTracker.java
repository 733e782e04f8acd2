/*
 * Sends a checkout analytics event tagged with the cart's id and its merchant's id.
 */
package app.checkout;

import com.soltator.restmanager.vivinomodels.CartBackend;

import analytics.Analytics;

/** Checkout events, tracked with the cart they concern. */
public final class CheckoutTracker {
    private CheckoutTracker() {
    }

    public static void trackEvent(CartBackend cart, Analytics.AnalyticsEvent event) {
        // With a null cart the event is still tracked, with both properties sent as null.
        Analytics.getInstance().track(event, "Cart ID", cart != null ? cart.id : null, "Merchant ID", cart != null ? cart.merchant_id : null);
    }
}
