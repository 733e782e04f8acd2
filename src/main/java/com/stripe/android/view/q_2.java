/*
 * Click listener dispatched on kind. Kind 21 records an analytics event for the profile's orders
 * item and opens order history by class name, 26 starts a TasteObjectDetailActivity's search, and
 * any other kind throws IllegalArgumentException.
 */
package com.stripe.android.view;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;

import analytics.Analytics;

/** The app's click dispatcher (target, kind). */
public final class q_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    /**
     * Kind 21 never reads target; the clicked view's context starts the activity.
     */
    public q_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21:
                // The profile's orders tile opens the order history.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_BUTTON_LIST_ITEM, "List", "Orders");
                view.getContext().startActivity(new Intent().setClassName(view.getContext(), "com.soltator.marketsection.activities.OrderHistoryActivity"));
                break;
            // The user's page of a taste object
            case 26:
                ((TasteObjectDetailActivity) target).search();
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
