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
            // The user's page of a taste object
            case 27:
                ((TasteObjectDetailActivity) target).editPreference();
                break;
            // The profile's ratings tile
            case 19:
                ((app.profile.ProfileAdapter.ProfileViewHolder) target).profileAdapter().openWineList(com.soltator.activities.RatingListActivity.class);
                break;
            // The picture on the user's own review in the wine page's log opens the user's profile.
            case 14:
                view.getContext().startActivity(new android.content.Intent().setClassName(view.getContext(), "com.soltator.profile.UserProfileActivity")
                        .putExtra("arg_user_id", com.soltator.CoreApplication.getCurrentUserId()));
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
