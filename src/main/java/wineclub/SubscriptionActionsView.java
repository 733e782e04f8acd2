package wineclub;

import android.app.Activity;

/** The actions under a wine club subscription (skip or revoke skipping the next box), on its market screen. */
public class SubscriptionActionsView {
    public final Activity activity;

    public SubscriptionActionsView(Activity activity) {
        this.activity = activity;
    }
}
