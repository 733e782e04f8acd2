/*
 * Runnable for the mixed case screen that hides the spinner view for mode 0 and hides the progress
 * bar for every other mode.
 */
package app.ui2;

import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;
import android.view.View;

public final class MixedCaseViewHideRunnable implements Runnable {
    public final int mode;
    public final MixedCaseActivity activity;

    public MixedCaseViewHideRunnable(MixedCaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.spinnerView.setVisibility(View.GONE);
                return;
            default:
                BaseMixedCaseActivity baseMixedCaseActivity = this.activity;
                int requestCode = MixedCaseActivity.REQUEST_CODE;
                // Mode 1 is the one the checkout task posts from its finally block, so the
                // progress bar is cleared however the checkout ends.
                baseMixedCaseActivity.progressBar.hide();
        }
    }
}
