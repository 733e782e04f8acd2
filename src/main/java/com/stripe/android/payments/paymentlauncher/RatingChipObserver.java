/*
 * Observer that, only for kind 11, treats target as a DecimalReviewFragment and writes the
 * observed value, formatted by TextUtils.getRatingString, into the rating chip of its binding.
 * Other kinds are ignored without error.
 */
package com.stripe.android.payments.paymentlauncher;

import androidx.lifecycle.Observer;

import com.google.android.material.chip.Chip;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.views.TextUtils;

/** The app's observer dispatcher (target, kind). Kind 11: the review editor's rating chip shows the rating. */
public final class RatingChipObserver implements Observer<Object> {
    private final Object target;
    private final int kind;

    public RatingChipObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 11) {
            DecimalReviewFragment fragment = (DecimalReviewFragment) target;
            // The observed value must be a Float, or the cast throws ClassCastException.
            fragment.binding.rating.setText(TextUtils.getRatingString((Float) value));
        }
    }
}
