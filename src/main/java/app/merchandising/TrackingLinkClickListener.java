/*
 * Opens the tracking link for the shipment a user taps in a dialog list, passing the order id and
 * that shipment's tracking URL to BottleHelper.openTrackingLink.
 */
package app.merchandising;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.Shipment;

import java.util.List;

public final class TrackingLinkClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final String orderId;
    public final List shipments;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The clicked item index selects the shipment, so the list must be in the same order as
        // the dialog's items.
        String trackingUrl = ((Shipment) this.shipments.get(i)).tracking_url;
        BottleHelper.openTrackingLink(this.activity, this.orderId, trackingUrl);
    }

    public TrackingLinkClickListener(FragmentActivity activity, String orderId, List shipments) {
        this.activity = activity;
        this.orderId = orderId;
        this.shipments = shipments;
    }
}
