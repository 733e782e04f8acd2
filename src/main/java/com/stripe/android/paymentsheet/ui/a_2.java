/*
 * Click listener that sends four kinds to their targets. Kind 26 opens registration by class name
 * through RegisterNowAdapter, 29 opens a TasteObjectDetailActivity's page, 20 shows the rating
 * control for a review fragment, and 22 opens the cellar list from a profile tile. Any other kind
 * throws IllegalArgumentException on click.
 */
package com.stripe.android.paymentsheet.ui;

import android.view.View;

import com.soltator.marketsection.activities.TasteObjectDetailActivity;
import com.soltator.fragments.DecimalReviewFragment;

import app.activityfeed.RegisterNowAdapter;
import app.profile.DecimalReviewFragmentHolder;
import rating.RatingControl;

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
            // The user's page of a taste object
            case 29:
                ((TasteObjectDetailActivity) target).openPage();
                break;
            // The review editor's rating chip opens the rating control.
            case 20: {
                DecimalReviewFragment fragment = (DecimalReviewFragment) target;
                // The control starts at the view model's current rating, which LiveData gives as
                // null if none is set yet. It reports back through a DecimalReviewFragmentHolder
                // wrapping the fragment.
                RatingControl.show(fragment.requireContext(), fragment.viewModel.rating.getValue(), new DecimalReviewFragmentHolder(fragment));
                break;
            }
            // The profile's cellar tile
            case 22:
                ((app.profile.ProfileAdapter.ProfileViewHolder) target).profileAdapter().openWineList(com.soltator.activities.CellarListActivity.class);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
