/*
 * Dialog button handler for the change-user banner: it records the banner action in the owner's
 * analytics, then calls the owner's changeUser with the stored email and remember-login flag,
 * always passing true as the third argument.
 */
package app.callbacks;

import android.content.DialogInterface;

import analytics.Analytics;

public final class ChangeUserClickListener implements DialogInterface.OnClickListener {
    public final BannerSettingsActivity owner;
    public final String email;
    public final boolean rememberLogin;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.analytics.track(Analytics.AnalyticsEvent.App_Banner_Action, "Action", "Change User", "Banner", "Change user");
        owner.changeUser(email, rememberLogin, true);
    }

    public ChangeUserClickListener(BannerSettingsActivity owner, String email, boolean rememberLogin) {
        this.owner = owner;
        this.email = email;
        this.rememberLogin = rememberLogin;
    }
}
