/*
 * Updates a cart with blocking Retrofit calls, so it is meant to run off the UI thread, and
 * reports back on the UI thread. Without a shipTo, it first fetches the address format for the
 * cart's shipping country to learn which fields are required. It then sends postcode and state
 * only when that shape needs one of them, may save the returned cart, and finishes by posting a
 * CallbackRunnable in cart mode. A server error from either request goes to the callback through
 * its own runnable and ends the run early, with no final callback.
 */
package app.auth;

import android.app.Activity;

import app.network.ApiClient;
import retrofit2.Response;
import app.perf.DispatchRunnable;
import app.dispatch.EffectRunnable;
import app.errors.ErrorParser;

import com.soltator.databasemanager.othermodels.Coupon;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.ShipTo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import java.io.IOException;

public final class CartUpdateRunnable implements Runnable {
    public final ShipTo shipTo;
    public final CartBackend cart;
    public final Activity activity;
    public final CartValidator.UpdateCartCallback callback;
    /**
     * shipTo is only tested for null. When it is set, this passed shape is used as is; when it is
     * null, the fetched format replaces it.
     */
    public final ShipTo fallbackShipTo;
    public final String shippingCode;
    public final String province;
    public final boolean persistCart;

    public CartUpdateRunnable(ShipTo shipTo, CartBackend cart, Activity activity, CartValidator.UpdateCartCallback callback, ShipTo fallbackShipTo, String shippingCode, String province, boolean persistCart) {
        this.shipTo = shipTo;
        this.cart = cart;
        this.activity = activity;
        this.callback = callback;
        this.fallbackShipTo = fallbackShipTo;
        this.shippingCode = shippingCode;
        this.province = province;
        this.persistCart = persistCart;
    }

    @Override
    public final void run() {
        ShipTo shipTo = this.shipTo;
        CartBackend cart = this.cart;
        Activity activity = this.activity;
        CartValidator.UpdateCartCallback callback = this.callback;
        ShipTo fallbackShipTo = this.fallbackShipTo;
        String shippingCode = this.shippingCode;
        String province = this.province;
        boolean persistCart = this.persistCart;
        // When offline, both requests are skipped, and the final callback fails with the
        // no-connection text as both message and detail.
        boolean connected = com.google.android.play.core.assetpacks.DeviceHelper.isOnline();
        ErrorResponse errorResponse = null;
        boolean success = false;
        CartBackend updatedCart;
        String error;
        if (connected) {
            if (shipTo == null) {
                Response formatResponse = null;
                try {
                    formatResponse = ApiClient.getInstance().getService().getAddressFormat(cart.shipping_country).execute();
                } catch (IOException e) {
                    // a failed request is handled like a missing response
                }
                // A null response means the call threw, and fallbackShipTo is left null for
                // TopPaddingHelper to judge.
                if (formatResponse != null) {
                    // The error message comes from the parsed error body when one exists,
                    // otherwise from the HTTP reason phrase. It is delivered only while the
                    // activity is alive, and the run then returns.
                    if (!formatResponse.isSuccessful()) {
                        if (activity != null && !activity.isFinishing()) {
                            if (formatResponse.errorBody() != null) {
                                errorResponse = ErrorParser.parseError(formatResponse);
                            }
                            String message = errorResponse != null && errorResponse.getError() != null
                                    ? errorResponse.getError().getMessage() : formatResponse.raw().message();
                            activity.runOnUiThread(new EffectRunnable(callback, message, 9));
                        }
                        return;
                    }
                    AddressFormat addressFormat = (AddressFormat) formatResponse.body();
                    if (addressFormat != null) {
                        fallbackShipTo = addressFormat.ship_to;
                    } else {
                        fallbackShipTo = null;
                    }
                } else {
                    fallbackShipTo = null;
                }
            }
            // The cart is written only when the shape needs a postcode or a state, and a field
            // that is not needed is sent as null. For example, if only a state is needed, province
            // is sent and shippingCode is not. When neither is needed, no request is made and the
            // final callback reports failure with a null message.
            if (TopPaddingHelper.needsPostcode(fallbackShipTo) || TopPaddingHelper.needsState(fallbackShipTo)) {
                Coupon coupon = cart.coupon_discount;
                // The coupon code is null when the cart has no coupon; ice_pack is carried over
                // unchanged.
                PutCartBody putCartBody = new PutCartBody(coupon != null ? coupon.code : null, cart.shipping_country,
                        TopPaddingHelper.needsState(fallbackShipTo) ? province : null, cart.ice_pack,
                        TopPaddingHelper.needsPostcode(fallbackShipTo) ? shippingCode : null, null, null);
                Response updateResponse = null;
                try {
                    updateResponse = ApiClient.getInstance().getService().updateCart(cart.id, putCartBody).execute();
                } catch (IOException e) {
                    // a failed request is handled like a missing response
                }
                if (updateResponse != null) {
                    // Handled like the address-format error above, but delivered through
                    // DispatchRunnable with mode 10.
                    if (!updateResponse.isSuccessful()) {
                        if (activity != null && !activity.isFinishing()) {
                            if (updateResponse.errorBody() != null) {
                                errorResponse = ErrorParser.parseError(updateResponse);
                            }
                            String message = errorResponse != null && errorResponse.getError() != null
                                    ? errorResponse.getError().getMessage() : updateResponse.raw().message();
                            activity.runOnUiThread(new DispatchRunnable(callback, message, 10));
                        }
                        return;
                    }
                    // success becomes true whenever the status is successful, even if the body is
                    // null; the cart is saved only when persistCart is set.
                    updatedCart = (CartBackend) updateResponse.body();
                    if (persistCart) {
                        CartValidator.saveCart(updatedCart);
                    }
                    success = true;
                } else {
                    updatedCart = null;
                }
            } else {
                updatedCart = null;
            }
            // The online paths never set a message, even when they end in failure.
            error = null;
        } else {
            error = activity.getString(R.string.no_internet_connection);
            updatedCart = null;
        }
        // The final result is dropped when the activity is null or finishing, so a closed screen
        // gets no call.
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new CallbackRunnable(success, callback, updatedCart, error, error, 1));
        }
    }
}
