/*
 * Task that hands the activity, the new cart id and the cart summary to the share helper once a
 * mixed case has been added to a cart.
 */
package app.ui2;

import app.checkout.ShareHelper;
import com.soltator.marketsection.activities.MixedCaseActivity;

import java.util.Objects;

public final class MixedCaseCartRunnable implements Runnable {
    public final MixedCaseActivity activity;
    public final long cartId;
    public final payments.CartSummary cart;

    public MixedCaseCartRunnable(MixedCaseActivity activity, long cartId, payments.CartSummary cart) {
        this.activity = activity;
        this.cartId = cartId;
        this.cart = cart;
    }

    @Override
    public final void run() {
        MixedCaseActivity mixedCaseActivity = this.activity;
        long cartId = this.cartId;
        payments.CartSummary cartSummary = this.cart;
        int requestCode = MixedCaseActivity.REQUEST_CODE;
        Objects.requireNonNull(mixedCaseActivity);
        // Runs on the UI thread, because the checkout task passes it to runOnUiThread only after
        // it has a positive cart id.
        ShareHelper.shareCart(mixedCaseActivity, cartId, cartSummary);
    }
}
