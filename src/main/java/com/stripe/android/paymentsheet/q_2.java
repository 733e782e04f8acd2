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
            // The user's page of a taste object
            case 27:
                ((TasteObjectDetailActivity) target).openPage();
                break;
            // The profile's wishlist tile
            case 21:
                ((app.profile.ProfileAdapter.ProfileViewHolder) target).profileAdapter().openWineList(com.soltator.activities.MyWishlistActivity.class);
                break;
            // The profile's styles band's "show x more styles" opens the style browser, as the region and
            // grape footers do (GrapeBrowseListener).
            case 14: {
                android.app.Activity activity = ((ui.StyleSectionAdapter) target).activity;
                activity.startActivity(new android.content.Intent(activity, com.soltator.marketsection.activities.GrapeBrowserActivity.class)
                        .putExtra("object_type", com.soltator.databasemanager.vivinomodels.ObjectTypeId.STYLE));
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
