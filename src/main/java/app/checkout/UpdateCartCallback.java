/*
 * Handles the cart update sent by the remove-coupon button, refreshing the cart and promo buttons
 * and then ending the loading state.
 */
package app.checkout;

import android.util.Log;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.CartActions;

public class UpdateCartCallback implements retrofit2.Callback<CartBackend> {
    public final CartActions.CartOverviewCallbacks listener;
    public final OrderSummaryPromoView presenter;

    public UpdateCartCallback(OrderSummaryPromoView presenter, CartActions.CartOverviewCallbacks cartOverviewCallbacks) {
        this.presenter = presenter;
        this.listener = cartOverviewCallbacks;
    }

    /**
     * On a network failure, the cart and buttons stay as they were; only the loading state ends.
     */
    @Override
    public void onFailure(retrofit2.Call<CartBackend> call, Throwable th) {
        int i = OrderSummaryPromoView.ZERO;
        Log.e("y", "onFailure");
        this.listener.hideLoading();
    }

    @Override
    public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
        int i = OrderSummaryPromoView.ZERO;
        // An error status or an empty body is treated like a failure.
        if (!response.isSuccessful() || response.body() == null) {
            this.listener.hideLoading();
            return;
        }
        // The listener gets the new cart before the coupon buttons change, and the loading state
        // ends last.
        this.listener.onCartUpdated(response.body());
        this.presenter.updateCouponVisibility(response.body());
        this.listener.hideLoading();
    }
}
