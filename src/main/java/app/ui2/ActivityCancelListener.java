/*
 * Handles a dialog being cancelled by acting on the activity passed in: kind 0 treats it as a back
 * press on a DialogHostActivity, and every other kind finishes a DeleteAccountActivity.
 */
package app.ui2;

import android.content.DialogInterface;

import com.soltator.activities.BaseActivity;
import com.soltator.settings.DeleteAccountActivity;

public final class ActivityCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    /**
     * The activity must be the subclass that kind expects, or the cast in onCancel throws.
     */
    public ActivityCancelListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                DialogHostActivity a = (DialogHostActivity) target;
                a.onBackPressed();
                break;
            }
            default: {
                DeleteAccountActivity a = (DeleteAccountActivity) target;
                a.finish();
            }
        }
    }
}
