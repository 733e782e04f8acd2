package com.stripe.android.paymentsheet;

import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;

import app.activityfeed.OnboardingAdapter;

/** The app's click dispatcher (target, kind). */
public final class q_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 25:
                ((OnboardingAdapter) target).launchFindFriends("LAUNCH_GMAIL_CONTACTS");
                break;
            // Group PREF: the user's page of a taste object
            case 27:
                ((TasteObjectDetailActivity) target).openPage();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
