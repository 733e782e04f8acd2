package com.stripe.android.paymentsheet.ui;

import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;

import app.activityfeed.RegisterNowAdapter;

/** The app's click dispatcher (target, kind). */
public final class a_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 26:
                ((RegisterNowAdapter) target).openScreen("com.soltator.activities.RegisterActivity");
                break;
            // Group PREF: the user's page of a taste object
            case 29:
                ((TasteObjectDetailActivity) target).openPage();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
