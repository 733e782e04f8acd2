/*
 * Reacts to a dialog being dismissed according to mode. Mode 0 tells the host of a
 * DialogHost.Callback that its dialog is gone, and any other mode finishes the
 * DeleteAccountActivity held as target.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.soltator.settings.DeleteAccountActivity;

public final class DeleteAccountDismissListener implements DialogInterface.OnDismissListener {

    public final int mode;

    public final Object target;

    public DeleteAccountDismissListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                ((DialogHost.Callback) this.target).host.onDialogDismissed();
                return;
            default:
                DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) this.target;
                int i2 = DeleteAccountActivity.DEFAULT_VALUE;
                // In this mode, closing the dialog in any way ends the whole screen.
                deleteAccountActivity.finish();
                return;
        }
    }
}
