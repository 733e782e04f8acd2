/*
 * Reads the promo code from the order summary's input when the apply button is tapped, and ignores
 * the tap when no code was typed. Otherwise it hides the keyboard, shows the cart overview's
 * loading, and sends a cart update that carries the code. ApplyCouponCallback receives the reply,
 * along with the view, callbacks, code, context and host held here.
 */
package app.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.CartActions;
import app.checkout.ApplyCouponCallback;
import app.checkout.OrderSummaryPromoView;
import app.network.ApiClient;

/** The order summary's apply button: puts the cart again with the promo code typed in. */
public class ApplyPromoClickListener implements View.OnClickListener {
    public final OrderSummaryPromoView promoView;
    public final CartActions.CartOverviewCallbacks callbacks;
    public final CartBackend cart;
    public final Context context;
    public final OrderSummaryPromoView.SummaryHost summaryHost;

    public ApplyPromoClickListener(OrderSummaryPromoView promoView, CartActions.CartOverviewCallbacks callbacks, CartBackend cart,
                                   Context context, OrderSummaryPromoView.SummaryHost summaryHost) {
        this.promoView = promoView;
        this.callbacks = callbacks;
        this.cart = cart;
        this.context = context;
        this.summaryHost = summaryHost;
    }

    @Override
    public void onClick(View view) {
        // Trimming means a code of only spaces counts as empty, so that tap does nothing.
        String promoCode = promoView.promoCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(promoCode)) {
            return;
        }
        promoView.hideKeyboard();
        callbacks.showLoading();
        // Every field but the promo code is read from the held cart, so the update keeps the
        // cart's current shipping, ice pack, carrier and pickup choices.
        ApiClient.getInstance().getService().updateCart(cart.id, new PutCartBody(promoCode, cart.shipping_country, cart.shipping_state,
                cart.ice_pack, cart.shipping_zip, cart.carrier_service_system_id, cart.pickup_location_id))
                .enqueue(new ApplyCouponCallback(promoView, callbacks, promoCode, context, summaryHost));
    }
}
