/*
 * Hands the outcome of a background request to a callback on whatever thread runs it, here posted
 * through runOnUiThread. mode decides how callback and result are cast. With 0 they are an
 * address-format listener and an AddressFormat; with any other value they are a cart-update
 * callback and a CartBackend. On success onSuccess gets the result; otherwise onError gets message
 * and detail.
 */
package app.auth;

import app.models.CartChangedEvent;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;

public final class CallbackRunnable implements Runnable {
    public final Object callback;
    public final String detail;
    public final String message;
    public final int mode;
    public final Object result;
    public final boolean success;

    public CallbackRunnable(boolean success, Object callback, Object result, String message, String detail, int mode) {
        this.mode = mode;
        this.success = success;
        this.callback = callback;
        this.result = result;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void run() {
        // callback and result must match the mode, or the casts throw ClassCastException.
        switch (this.mode) {
            case 0:
                boolean addressSuccess = this.success;
                CartValidator.AddressFormatListener addressCallback = (CartValidator.AddressFormatListener) this.callback;
                AddressFormat addressFormat = (AddressFormat) this.result;
                String addressMessage = this.message;
                String addressDetail = this.detail;
                if (addressSuccess) {
                    addressCallback.onSuccess(addressFormat);
                    return;
                } else {
                    addressCallback.onError(addressMessage, addressDetail);
                    return;
                }
            default:
                boolean cartSuccess = this.success;
                CartValidator.UpdateCartCallback cartCallback = (CartValidator.UpdateCartCallback) this.callback;
                CartBackend cartBackend = (CartBackend) this.result;
                String cartMessage = this.message;
                String cartDetail = this.detail;
                // Only a successful cart update posts CartChangedEvent on the default EventBus,
                // and it does so before onSuccess runs; errors and address results post nothing.
                if (cartSuccess) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CartChangedEvent());
                    cartCallback.onSuccess(cartBackend);
                    return;
                }
                cartCallback.onError(cartMessage, cartDetail);
                return;
        }
    }
}
