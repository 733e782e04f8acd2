/*
 * Runnable for the mixed case screen: mode 0 hides the overlay view and any other mode hides the
 * progress bar.
 */
package app.ui2;

import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import android.view.View;

public final class MixedCaseHideRunnable implements Runnable {
    /**
     * Fixed at construction, so each instance always does the same one of the two hides.
     */
    public final int mode;
    public final MixedCaseActivity activity;

    public MixedCaseHideRunnable(MixedCaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.overlayView.setVisibility(View.GONE);
                return;
            default:
                BaseMixedCaseActivity baseMixedCaseActivity = this.activity;
                int requestCode = MixedCaseActivity.REQUEST_CODE;
                baseMixedCaseActivity.progressBar.hide();
        }
    }
}
