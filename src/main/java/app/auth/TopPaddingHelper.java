package app.auth;

import com.soltator.jsonModels.ShipTo;

/** What a country's shipping asks of the address: a state, a postcode. */
public class TopPaddingHelper {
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

    /** Lays a screen's list out below the given top padding. */
    public void applyTopPadding(ScreenName screen, android.app.Activity activity, androidx.recyclerview.widget.RecyclerView list, android.view.View root, float padding) {
        if (list != null) {
            list.setPadding(list.getPaddingLeft(), (int) padding, list.getPaddingRight(), list.getPaddingBottom());
        }
    }
}
