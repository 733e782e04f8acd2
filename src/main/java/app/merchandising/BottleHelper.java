package app.merchandising;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.WineImageBackend;

import app.auth.VintageStore;
import app.orders.OrderStatusStyle;
import soltator.web.app.R;

/** Helpers for the bottles of a user's orders. */
public class BottleHelper {
    /** The moment the order dates are shown against (when the app loaded the helper). */
    public static final java.util.Date referenceDate = new java.util.Date();

    /** Opens a shipment's tracking page in the browser; a shipment without one opens nothing. */
    public static void openTrackingLink(FragmentActivity activity, String orderId, String trackingUrl) {
        if (TextUtils.isEmpty(trackingUrl)) return;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl)));
    }

    /** A box's shipments: the one shipment's tracking page, or a list to pick the shipment from. */
    public static void openShipmentTracking(FragmentActivity activity, String orderId, java.util.List<com.soltator.jsonModels.Shipment> shipments) {
        if (shipments.size() == 1) {
            openTrackingLink(activity, orderId, shipments.get(0).tracking_url);
            return;
        }
        String[] items = new String[shipments.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = activity.getString(R.string.shipment_number, i + 1);
        }
        new androidx.appcompat.app.AlertDialog.Builder(activity).setItems(items, new TrackingLinkClickListener(activity, orderId, shipments)).show();
    }

    /** A purchased bottle's thumbnail: its label's small square variation, else its location; null without one. */
    public static Uri thumbnailUriOf(PurchaseItem item) {
        WineImageBackend image = item.vintage != null ? item.vintage.image : null;
        if (image == null) return null;
        if (image.variations != null && image.variations.small_square != null) return image.variations.small_square;
        return image.location;
    }

    /** Opens the wine page of a purchased bottle, storing its vintage first since the page reads it locally. */
    public static void openBottle(Context context, PurchaseItem item) {
        if (item.vintage == null) return;
        VintageStore.saveVintage(item.vintage, false);
        context.startActivity(new Intent().setClassName(context, "com.soltator.activities.WineDetailActivity")
                .putExtra("VINTAGE_ID", item.vintage.id));
    }

    /**
     * Shows an order's status on its row (the status word, "shipped" as "Shipped"); with
     * showActions, the row's action button shows while the order can still be cancelled.
     */
    public static void bindOrderStatus(FragmentActivity activity, PurchaseOrder order, boolean showActions, View row,
                                       FragmentManager fragmentManager, OrderStatusStyle style) {
        String status = TextUtils.isEmpty(order.status) ? "" : order.status.replace('_', ' ');
        ((TextView) row.findViewById(R.id.order_status_text_view)).setText(
                status.isEmpty() ? status : Character.toUpperCase(status.charAt(0)) + status.substring(1));
        boolean cancellable = !"cancelled".equals(order.status) && !"shipped".equals(order.status);
        row.findViewById(R.id.action_button).setVisibility(showActions && cancellable ? View.VISIBLE : View.GONE);
    }
}
