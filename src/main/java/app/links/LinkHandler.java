package app.links;

import android.app.Activity;

/** Opens a help center path for LinkRouter.open; no path means the form to contact support. */
public class LinkHandler {
    public static final String CONTACT_PATH = "requests/new";

    public void open(Activity activity, String path) {
        LinkRouter.openPage(activity, path != null ? path : CONTACT_PATH);
    }
}
