package signup;

import android.app.Activity;
import android.view.View;

import app.auth.ActivityLinks;
import app.vintage.query.ClickListenerBase;

/** "Need more help?" opens the help center's sign-in help, once per interval. */
public final class NeedMoreHelpClickListener extends ClickListenerBase {
    public final Activity activity;

    public NeedMoreHelpClickListener(Activity activity, long interval) {
        super(interval);
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        ActivityLinks.openLoginDialog(activity);
    }
}
