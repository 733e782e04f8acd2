/*
 * Turns cancelling a dialog, for example by back or an outside tap, into a back press on the host
 * activity.
 */
package app.ui2;

import android.content.DialogInterface;

public final class BackCancelListener implements DialogInterface.OnCancelListener {
    public final DialogHostActivity host;

    public BackCancelListener(DialogHostActivity dialogHostActivity) {
        this.host = dialogHostActivity;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        this.host.onBackPressed();
    }
}
