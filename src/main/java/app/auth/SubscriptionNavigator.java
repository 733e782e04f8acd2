package app.auth;

import android.app.Activity;
import android.content.Intent;

import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;

/**
 * Leads from a screen of a wine club (extra "wine_club_id") to the management of the user's
 * subscription to it, which the management screen looks up again by the club.
 */
public class SubscriptionNavigator {
    public Navigation navigate(Activity activity, WineClubSubscriptionInfo subscription, boolean clearTop) {
        Intent intent = new Intent(activity, WineClubSubscriptionManagementActivity.class)
                .putExtra("wine_club_id", activity.getIntent().getLongExtra("wine_club_id", -1));
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return new Navigation(activity, intent);
    }

    /** A way to a screen, taken on start. */
    public static final class Navigation {
        private final Activity activity;
        private final Intent intent;

        Navigation(Activity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        public void start() {
            activity.startActivity(intent);
        }
    }
}
