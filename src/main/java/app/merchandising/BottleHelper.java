package app.merchandising;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

/** Helpers for the bottles of a user's orders. */
public class BottleHelper {
    /** Opens a shipment's tracking page in the browser; a shipment without one opens nothing. */
    public static void openTrackingLink(FragmentActivity activity, String orderId, String trackingUrl) {
        if (TextUtils.isEmpty(trackingUrl)) return;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl)));
    }
}
