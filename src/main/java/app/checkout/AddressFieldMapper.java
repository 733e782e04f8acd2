package app.checkout;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/** Opens the address finder for an address to change: a subscription's, or one shown on a screen. */
public final class AddressFieldMapper {
    /** The field index that no address form field has. */
    public static final int DEFAULT_VALUE = -1;

    private AddressFieldMapper() {
    }

    /** The address's fields go along as "address"; editing marks an address already in use. */
    public static void openAddressForm(Context context, HashMap<String, String> address, String source, boolean editing) {
        context.startActivity(finder(context, source).putExtra("address", address).putExtra("editing", editing));
    }

    public static void openSubscriptionForm(Context context, long subscriptionId, String title, String source) {
        context.startActivity(finder(context, source).putExtra("subscription_id", subscriptionId).putExtra("title", title));
    }

    private static Intent finder(Context context, String source) {
        return new Intent().setClassName(context, "com.soltator.checkout.activities.AddressFinderActivity").putExtra("source", source);
    }
}
