package com.stripe.android.paymentsheet;

import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;

import app.activityfeed.OnboardingAdapter;

/** The app's click dispatcher (target, kind). */
public final class p_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public p_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 24:
                ((OnboardingAdapter) target).launchFindFriends("LAUNCH_TWITTER_FRIENDS");
                break;
            // Group PREF: the user's page of a taste object
            case 27:
                ((TasteObjectDetailActivity) target).editPreference();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
