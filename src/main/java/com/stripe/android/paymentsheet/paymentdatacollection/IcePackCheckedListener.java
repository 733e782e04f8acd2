/*
 * Checked-change listener dispatched on kind. Kind 2 passes the switch's new checked state to the
 * IcePackAdapter's callbacks.onAction. Any other kind throws IllegalArgumentException when the
 * switch changes.
 */
package com.stripe.android.paymentsheet.paymentdatacollection;

import android.widget.CompoundButton;

import app.checkout.IcePackAdapter;

/** The app's checked-change dispatcher (target, kind). */
public final class IcePackCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final Object target;
    private final int kind;

    public IcePackCheckedListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 2:
                ((IcePackAdapter) target).callbacks.onAction(checked);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
