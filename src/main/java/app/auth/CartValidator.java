/*
 * Keeps the fetched carts in one shared list that the static methods, most of them synchronized,
 * search, replace, clear and count. Each change posts a CartChangedEvent on the default EventBus,
 * so subscribers can refresh. loadAddressFormat fetches a country's address format asynchronously
 * and hands the outcome to a listener. The nested callbacks build on ShipToCallback.onFailure:
 * UpdateCartCallback routes report into it, and AddressCallback sends both error paths to
 * onAddressError.
 */
package app.auth;

import android.app.Activity;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;
import java.util.List;

import app.errors.ErrorParser;
import app.models.CartChangedEvent;
import app.network.ApiClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's shopping carts as last fetched, one per merchant, and the address formats they ship under. */
public class CartValidator {
    /**
     * The synchronized methods lock on the CartValidator class while they read or change this
     * list.
     */
    public static final ArrayList<CartBackend> carts = new ArrayList<>();

    /** The stored cart, or an empty one with that id that its screen fetches. */
    public static synchronized CartBackend getCart(long id) {
        for (CartBackend cart : carts) {
            if (cart.id == id) return cart;
        }
        // With no match, a new cart with that id and no items is returned but not added to carts;
        // only saveCart stores a cart.
        CartBackend cart = new CartBackend();
        cart.id = id;
        cart.items = new ArrayList<>();
        return cart;
    }

    /** The id a cart's screen opens it under. */
    public static long getCartId(CartBackend cart) {
        return cart.id;
    }

    /**
     * Returns the first cart with that merchant, or null.
     */
    public static synchronized CartBackend findCart(long merchantId) {
        for (CartBackend cart : carts) {
            if (cart.merchant_id == merchantId) return cart;
        }
        return null;
    }

    public static synchronized void saveCart(CartBackend cart) {
        if (cart == null) return;
        // An updated cart keeps its place in the list; a new one goes last.
        int at = 0;
        while (at < carts.size() && !java.util.Objects.equals(carts.get(at).id, cart.id)) at++;
        if (at < carts.size()) carts.set(at, cart);
        else carts.add(cart);
        // The event is posted after the change, so subscribers read the updated list.
        EventBus.getDefault().post(new CartChangedEvent());
    }

    public static synchronized void saveCarts(List<CartBackend> list) {
        // A null list leaves no carts, and the event is still posted.
        carts.clear();
        if (list != null) carts.addAll(list);
        EventBus.getDefault().post(new CartChangedEvent());
    }

    public static synchronized void deleteCart(long id) {
        // Removes every cart with that id, and posts the event even when none matched.
        carts.removeIf(cart -> cart.id == id);
        EventBus.getDefault().post(new CartChangedEvent());
    }

    public static synchronized int getCartCount() {
        return carts.size();
    }

    /** The bottles in all carts. */
    public static synchronized int getItemCount() {
        int count = 0;
        for (CartBackend cart : carts) {
            // Adds up quantities, not rows: two items with quantities 2 and 3 give 5. A cart with
            // null items adds nothing.
            if (cart.items != null) for (CartItemBackend item : cart.items) count += item.quantity;
        }
        return count;
    }

    public static int getCount() {
        return getItemCount();
    }

    public static boolean isValid(CartBackend cart) {
        // Valid needs the flag and at least one item.
        return cart.valid && cart.items != null && !cart.items.isEmpty();
    }

    /** Fetches the address format of a country; the answer reaches the listener unless the activity is finishing. */
    public static void loadAddressFormat(Activity activity, String countryCode, AddressFormatListener listener) {
        // When offline, no request is sent and the listener hears onError with the no-connection
        // text.
        if (!com.google.android.play.core.assetpacks.DeviceHelper.isOnline()) {
            listener.onError(activity.getString(soltator.web.app.R.string.no_internet_connection), null);
            return;
        }
        ApiClient.getInstance().getService().getAddressFormat(countryCode).enqueue(new Callback<AddressFormat>() {
            @Override
            public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
                // A response that arrives while the activity is finishing is dropped.
                if (activity.isFinishing()) return;
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    com.soltator.jsonModels.ErrorResponse error = ErrorParser.parseError(response);
                    // The code is always the fixed text. The message is taken from the parsed
                    // error body, or from the HTTP status message when the body has none.
                    listener.onFailure("fetch ship to failed", error != null && error.getError() != null ? error.getError().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<AddressFormat> call, Throwable t) {
                // A network failure reaches onError with both arguments null.
                if (!activity.isFinishing()) listener.onError(null, null);
            }
        });
    }

    public interface ValidationCallback {
        void report(String code, String message);
    }

    public interface ShipToCallback {
        void onFailure(String code, String message);
    }

    /** A user settings update's outcome (SettingsUpdateTask). */
    public interface UpdateCallback extends ShipToCallback {
        void onSuccess();
    }

    public interface AddressFormatListener extends ShipToCallback {
        void onSuccess(AddressFormat addressFormat);

        void onError(String message, String detail);
    }

    /** A cart update's outcome. */
    public interface UpdateCartCallback extends ShipToCallback, ValidationCallback {
        void onSuccess(CartBackend cart);

        void onError(String message, String detail);

        /**
         * A validation report becomes onFailure, so one method handles both.
         */
        default void report(String code, String message) {
            onFailure(code, message);
        }
    }

    /** An address format listener that hears one outcome: loaded, or an error. */
    public abstract static class AddressCallback implements AddressFormatListener {
        public abstract void onAddressLoaded(AddressFormat addressFormat);

        public abstract void onAddressError(String code, String message);

        /**
         * onError and onFailure both pass their two strings, in order, to onAddressError.
         */
        public void onSuccess(AddressFormat addressFormat) {
            onAddressLoaded(addressFormat);
        }

        public void onError(String message, String detail) {
            onAddressError(message, detail);
        }

        public void onFailure(String code, String message) {
            onAddressError(code, message);
        }
    }
}
