/*
 * Dialog button handler that branches on mode. Mode 0 answers the welcome-back banner: it tracks a
 * Yes action, opens the password change screen with the user's email, and finishes the banner
 * screen. Every other mode moves the account deletion screen to its confirm state.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import analytics.Analytics;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.settings.DeleteAccountActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode){
            case 0: {
                BannerSettingsActivity activity = (BannerSettingsActivity) target;
                activity.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Yes", "Banner", "Welcome back");
                Intent intent = new Intent(activity, ChangePasswordActivity.class);
                intent.putExtra("user email", activity.userEmail);
                activity.startActivity(intent);
                activity.supportFinishAfterTransition();
                break;
            }
            // Every non-zero mode lands here, so the target must then be a DeleteAccountActivity
            // or the cast throws ClassCastException.
            default:
                ((DeleteAccountActivity) target).setState(DeleteAccountActivity.State.CONFIRM, null);
                break;
        }
    }

    public DialogClickHandler(BaseActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
