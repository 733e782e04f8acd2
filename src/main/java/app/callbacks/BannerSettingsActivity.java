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

    /** Another user signs in: the current one is signed out and the sign-in screen opens with the e-mail and the remember-login choice. */
    public void changeUser(String email, boolean rememberLogin, boolean closeBanner) {
        app.network.ApiClient.reset();
        startActivity(new android.content.Intent().setClassName(this, "com.soltator.activities.SignInActivity")
                .putExtra("email", email).putExtra("remember_login", rememberLogin));
        if (closeBanner) {
            hideBanner();
        }
    }

    public void hideBanner() {
        supportFinishAfterTransition();
    }
}
