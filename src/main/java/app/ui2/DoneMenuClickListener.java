package app.ui2;

import android.app.Activity;
import android.view.MenuItem;

/** The toolbar's done item: closes the screen with a positive result. */
public final class DoneMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final Activity activity;
    public final int kind;

    public DoneMenuClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return true;
    }
}
