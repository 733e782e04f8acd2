/*
 * Provides shared dialog click listeners that close the dialog in one of two ways, chosen by type.
 * Types 0, 1 and 3, and any other value, call dismiss; only type 2 calls cancel.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_FIRST = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_SECOND = new DismissClickListener(1);
    /**
     * The only shared instance that cancels instead of dismissing; the other three differ only in
     * their type value.
     */
    public static final DismissClickListener CANCEL = new DismissClickListener(2);
    public static final DismissClickListener DISMISS_THIRD = new DismissClickListener(3);
    public final int type;

    public DismissClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.cancel();
                return;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
