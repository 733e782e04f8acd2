package app.ui.dialogs;

import android.content.DialogInterface;

/** Dialog buttons that only close their dialog. */
public enum DialogButtonListener implements DialogInterface.OnClickListener {
    CANCEL;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
