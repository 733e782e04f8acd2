package app.checkout;

import com.soltator.restmanager.vivinomodels.PickupLocation;

/** A pickup location as one text: its name, then its address. */
public class PickupLocationFormatter {
    public static String format(PickupLocation location) {
        if (location.name == null) return location.address == null ? "" : location.address;
        return location.address == null ? location.name : location.name + "\n" + location.address;
    }
}
