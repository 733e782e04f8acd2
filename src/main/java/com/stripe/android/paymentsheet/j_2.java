package com.stripe.android.paymentsheet;

import android.view.View;

import app.activityfeed.OnboardingAdapter;

/** The app's click dispatcher (target, kind). */
public final class j_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21:
                ((OnboardingAdapter) target).launchFindFriends("LAUNCH_FACEBOOK_FRIENDS");
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
