/*
 * Adapts a DecimalReviewFragment to rating and adapter listener interfaces by holding the
 * fragment; a rating change on the control is written straight into the fragment's view model
 * rating value.
 */
package app.profile;

import com.soltator.fragments.DecimalReviewFragment;

import rating.RatingControl;
import ui.ReviewRatingAdapter;

public final class DecimalReviewFragmentHolder implements RatingControl.Listener, ReviewRatingAdapter.Listener, ui.FlavourGroupAdapter.FragmentHolder {
    public final DecimalReviewFragment fragment;

    public DecimalReviewFragmentHolder(DecimalReviewFragment fragment) {
        this.fragment = fragment;
    }

    /** The rating picked on the rating control becomes the review's rating. */
    @Override
    public void onRatingChanged(float rating) {
        fragment.viewModel.rating.setValue(rating);
    }
}
