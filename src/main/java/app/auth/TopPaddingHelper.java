package app.auth;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.ShipTo;

/** Lays a screen's list out below a top padding; and what a country's shipping asks of the address. */
public class TopPaddingHelper {
    public void applyTopPadding(ScreenName screen, Activity activity, RecyclerView list, View root, float padding) {
        if (list != null) {
            list.setPadding(list.getPaddingLeft(), (int) padding, list.getPaddingRight(), list.getPaddingBottom());
        }
    }

    /** Shipping goes to the country when its address format has a ship_to part. */
    public static boolean hasValue(ShipTo shipTo) {
        return shipTo != null;
    }

    public static boolean needsState(ShipTo shipTo) {
        return shipTo != null && Boolean.TRUE.equals(shipTo.state);
    }

    public static boolean needsPostcode(ShipTo shipTo) {
        return shipTo != null && Boolean.TRUE.equals(shipTo.zip);
    }

    /** Asks for the state that the cart's shipping country needs (SelectShippingDestinationActivity); the listener hears the pick. */
    public static void openAddressInput(Activity activity, ScreenName screen, String source, String countryCode, boolean fromPill,
                                        app.callbacks.ShippingDestinationListener listener, long cartId) {
        com.soltator.activities.SelectShippingDestinationActivity.listener = listener;
        activity.startActivity(new android.content.Intent(activity, com.soltator.activities.SelectShippingDestinationActivity.class)
                .putExtra("countryCode", countryCode).putExtra("source_string", source).putExtra("ARG_FROM_PILL", fromPill)
                .putExtra("ARG_SHOPPING_CART_ID", cartId));
    }

    /** What hears this helper: a marker that names no call of its own. */
    public interface Listener {
    }
}
