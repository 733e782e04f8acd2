package app.callbacks;

import com.soltator.activities.BaseActivity;

import analytics.Analytics;

/**
 * The "welcome back" banner screen, written from its dialogs' listeners (SettingsDialogClickListener):
 * it tracks their actions and hiding the banner closes it. Nothing in the build opens it yet.
 */
public class BannerSettingsActivity extends BaseActivity {
    public final Analytics analytics = Analytics.getInstance();
    /** The signed-in user's e-mail. */
    public final String userEmail = preferences.getString("prefs_email", null);

    public void hideBanner() {
        supportFinishAfterTransition();
    }
}
