/*
 * Dialog cancel listener for the upselling warning: cancelling the dialog closes the upselling
 * screen with its exit transition and logs a leave action for the warning dialog band.
 */
package app.ui2;

import android.content.DialogInterface;

import com.soltator.marketsection.activities.UpsellingActivity;
import analytics.Analytics;

public final class UpsellingCancelListener implements DialogInterface.OnCancelListener {
    public final UpsellingActivity activity;

    public UpsellingCancelListener(UpsellingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        UpsellingActivity upsellingActivity = this.activity;
        boolean showWarning = UpsellingActivity.SHOW_WARNING;
        upsellingActivity.supportFinishAfterTransition();
        Analytics.getInstance().track(Analytics.AnalyticsEvent.CART_UPSELL_BAND, "Band type", "Warning dialog", "Action", "Leave");
    }
}
