/*
 * Runnable that shows the mixed case screen's progress bar for mode 0 and hides it for every other
 * mode.
 */
package app.ui2;

import com.soltator.marketsection.activities.BaseMixedCaseActivity;
import com.soltator.marketsection.activities.MixedCaseActivity;

public final class MixedCaseProgressRunnable implements Runnable {
    /**
     * Fixed at construction, so one instance always performs the same toggle; showing and then
     * hiding takes two instances.
     */
    public final int mode;
    public final MixedCaseActivity activity;

    public MixedCaseProgressRunnable(MixedCaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseMixedCaseActivity baseMixedCaseActivity = this.activity;
                int requestCode = MixedCaseActivity.REQUEST_CODE;
                baseMixedCaseActivity.progressBar.show();
                return;
            default:
                BaseMixedCaseActivity baseMixedCaseActivity2 = this.activity;
                int requestCode2 = MixedCaseActivity.REQUEST_CODE;
                baseMixedCaseActivity2.progressBar.hide();
        }
    }
}
