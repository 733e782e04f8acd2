/*
 * Shared dialog button listener that closes the dialog: the DISMISS instance (mode 0) calls
 * dismiss, while CANCEL and any other mode call cancel, which also fires the dialog's cancel
 * listener before dismissing.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnClickListener {
    public final static DismissCancelListener DISMISS = new DismissCancelListener(0);
    public final static DismissCancelListener CANCEL = new DismissCancelListener(1);
    public final int mode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode){
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }

    public DismissCancelListener(int mode) {
        this.mode = mode;
    }
}
