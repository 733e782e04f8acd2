/*
 * Builds plain-text share intents for a cart or an order and opens the system chooser. Both cart
 * entry points end in shareCart; the order path builds its own text from wine names.
 */
package app.checkout;

import android.app.Activity;
import android.content.Intent;

import java.util.Locale;

import com.soltator.restmanager.vivinomodels.CartBackend;

import payments.CartSummary;
import soltator.web.app.R;

/** Offers a cart for sharing, through the system's share sheet. */
public final class ShareHelper {
    public static void shareCart(Activity activity, long cartId, CartSummary cart) {
        // The cart id goes into the shared link's path.
        String link = "http://www.wineapp.example/carts/" + cartId + "?utm_source=app";
        // The total is written with two decimals in the US locale, so a total of 12.5 reads
        // "12.50" whatever the device language.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_cart_text, String.format(Locale.US, "%.2f", cart.totalPrice), link));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_cart)));
    }

    /** Shares a cart by its id and total. */
    public static void share(Activity activity, CartBackend cart) {
        // A cart with no total amount is shared as 0, which the format above shows as "0.00".
        shareCart(activity, cart.id, new CartSummary(null, cart.total_amount != null ? cart.total_amount.doubleValue() : 0));
    }

    /** Shares the wines of an order, by name, through the share sheet. */
    public static void share(java.util.List<com.soltator.restmanager.vivinomodels.VintageBackend> vintages, com.soltator.jsonModels.PurchaseOrder order) {
        StringBuilder names = new StringBuilder();
        for (com.soltator.restmanager.vivinomodels.VintageBackend vintage : vintages) {
            // The separator goes before every name but the first, so two wines A and B become "A,
            // B".
            if (names.length() > 0) names.append(", ");
            names.append(app.auth.VintageStore.getName(vintage));
        }
        // The application context is used because no activity is passed in.
        android.content.Context context = com.soltator.CoreApplication.instance;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_order_text, names.toString(), order.id));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // start fails.
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share_order)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
