/*
 * Menu item handler that sets a RESULT_OK result on the style browser activity and closes it with
 * its exit transition.
 */
package app.ui2;

import android.view.MenuItem;
import android.app.Activity;

public final class StyleBrowserMenuListener implements MenuItem.OnMenuItemClickListener {

    public final StyleBrowserActivity2 activity;

    public StyleBrowserMenuListener(final StyleBrowserActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final StyleBrowserActivity2 activity = this.activity;

        activity.setResult(Activity.RESULT_OK);
        activity.supportFinishAfterTransition();
        // Returning true marks the click as handled.
        return true;
    }
}
