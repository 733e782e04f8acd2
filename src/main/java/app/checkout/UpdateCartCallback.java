package app.checkout;

import android.util.Log;

import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.CartActions;

/**
 * Handles the cart update sent when the coupon is removed. Loading is hidden on both success and
 * failure.
 */
public class UpdateCartCallback implements q10.d_2<CartBackend> {
    public final CartActions.CartOverviewCallbacks listener;
    public final OrderSummaryPromoView presenter;

    public UpdateCartCallback(OrderSummaryPromoView presenter, CartActions.CartOverviewCallbacks cartOverviewCallbacks) {
        this.presenter = presenter;
        this.listener = cartOverviewCallbacks;
    }

    @Override
    public void c(q10.b_2<CartBackend> call, Throwable th) {
        int i = OrderSummaryPromoView.ZERO;
        Log.e("y", "onFailure");
        this.listener.hideLoading();
    }

    @Override
    public void k(q10.b_2<CartBackend> call, q10.x_2<CartBackend> response) {
        int i = OrderSummaryPromoView.ZERO;
        // The listener gets the cart before the coupon views change, and loading is hidden last.
        this.listener.onCartUpdated(response.b);
        this.presenter.updateCouponVisibility(response.b);
        this.listener.hideLoading();
    }
}
