package com.stripe.android.view;

import android.view.View;

import ui.RecentlyScannedBand;

/** The app's click dispatcher (target, argument, kind). */
public final class s_2 implements View.OnClickListener {
    private final Object target, argument;
    private final int kind;

    public s_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                RecentlyScannedBand.rateNow(((RecentlyScannedBand.RecentlyScannedAdapter) target).section(), (RecentlyScannedBand.RecentlyScannedAdapter.RecentlyScannedViewHolder) argument);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
