/*
 * Closes the style browser when a menu item is tapped, setting RESULT_OK first so the caller
 * receives it, then finishing with any shared-element transition.
 */
package app.ui2;

import android.view.MenuItem;
import android.app.Activity;

public final class FinishOnMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final StyleBrowserActivity2 activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        StyleBrowserActivity2 a = activity;
        a.setResult(Activity.RESULT_OK);
        a.supportFinishAfterTransition();
        // Returning true marks the menu click as handled.
        return true;
    }

    public FinishOnMenuItemClickListener(StyleBrowserActivity2 activity) {
        this.activity = activity;
    }
}
