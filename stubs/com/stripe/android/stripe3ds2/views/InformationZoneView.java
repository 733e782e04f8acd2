package com.stripe.android.stripe3ds2.views;

import android.view.View;

/** Stand-in for Stripe's 3-D Secure information zone (Stripe is not served): a view of it that was just shown takes the focus. */
public final class InformationZoneView {
    private InformationZoneView() {
    }

    public static void a(View view) {
        view.requestFocus();
    }
}
