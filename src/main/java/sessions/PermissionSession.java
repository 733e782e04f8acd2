package sessions;

import android.app.Activity;

/** A request for permissions, attached to the screen that asks. */
public class PermissionSession {
    public Activity activity;

    public void attach(Activity activity) {
        this.activity = activity;
    }
}
