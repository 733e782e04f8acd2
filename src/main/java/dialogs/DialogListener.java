package dialogs;

import android.content.DialogInterface;

/** Dismisses the dialog it is given to, whichever button is pressed. */
public class DialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
