/*
 * Runs a back press on the host activity for every dismissal of the dialog, whether it was
 * cancelled or dismissed from code.
 */
package app.ui2;

import android.content.DialogInterface;

public final class BackDismissListener implements DialogInterface.OnDismissListener {
    public final DialogHostActivity host;

    public BackDismissListener(DialogHostActivity dialogHostActivity) {
        this.host = dialogHostActivity;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        this.host.onBackPressed();
    }
}
