package wineclub;

import android.app.Activity;

/** The header of a wine club subscription, with its action button, on its market screen. */
public class SubscriptionHeaderView {
    public final Activity activity;

    public SubscriptionHeaderView(Activity activity) {
        this.activity = activity;
    }
}
