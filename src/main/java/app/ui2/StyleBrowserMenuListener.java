package app.ui2;

import android.view.MenuItem;

import com.soltator.marketsection.activities.StyleBrowserActivity;

public final class StyleBrowserMenuListener implements MenuItem.OnMenuItemClickListener {

    public final StyleBrowserActivity activity;

    public StyleBrowserMenuListener(final StyleBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        final StyleBrowserActivity activity = this.activity;

        // -1 is Activity.RESULT_OK. It must be set before finishing so the caller receives it.
        activity.setResult(-1);
        activity.finish();
        activity.supportFinishAfterTransition();
        // Returning true consumes the menu click.
        return true;
    }
}
