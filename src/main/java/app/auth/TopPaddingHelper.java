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
}
