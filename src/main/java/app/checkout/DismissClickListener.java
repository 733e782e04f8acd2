/*
 * Dialog button listener kept as two shared instances told apart by an int type; both types
 * dismiss the dialog that was clicked.
 */
package app.checkout;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_WITH_RESET = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_ONLY = new DismissClickListener(1);
    public final int type;

    public DismissClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 is the instance the coupon dialog uses; any other type takes the default branch.
        switch (type) {
            case 0:
                int action = OrderSummaryPromoView.ZERO;
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
