package app.checkout;

import com.soltator.CoreApplication;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.HashMap;

import app.auth.CartValidator;

import soltator.web.app.R;

/**
 * The outcome of the cart update that the address finder makes for a picked address; UiActionRunnable
 * shows the address on success and hands a failure to onFailure.
 */
public class AddressCartCallback implements CartValidator.UpdateCartCallback {
    public final AddressFinderActivity activity;
    public CartBackend cart;
    public final HashMap<String, String> address;

    public AddressCartCallback(AddressFinderActivity activity, CartBackend cart, HashMap<String, String> address) {
        this.activity = activity;
        this.cart = cart;
        this.address = address;
    }

    @Override
    public void onSuccess(CartBackend cart) {
        this.cart = cart;
    }

    @Override
    public void onFailure(String message, String detail) {
        activity.setProgressVisible(false);
        CoreApplication.showToast(message != null ? message : activity.getString(R.string.oops_error));
    }

    @Override
    public void onError(String message, String detail) {
        onFailure(message, detail);
    }
}
