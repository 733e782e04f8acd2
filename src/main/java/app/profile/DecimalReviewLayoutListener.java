package app.profile;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;

import com.soltator.fragments.DecimalReviewFragment;

import common.RootViewWrapper;
import layouts.RatingLayoutBinding;

/**
 * On every layout pass, sizes the decimal slider to the space left in the parent after the menu
 * and the slider's top margin, once for each new size (applying asks for another layout pass).
 */
public final class DecimalReviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DecimalReviewFragment fragment;

    @Override
    public final void onGlobalLayout() {
        int layParentHeight = ((RatingLayoutBinding) fragment.binding.ratingLayout).layParent.getHeight();
        int layMenuHeight = ((NestedScrollView) ((RootViewWrapper) fragment.binding.menuLayout).root).getHeight();
        ViewGroup.LayoutParams decimalSliderLayoutParams = ((RatingLayoutBinding) fragment.binding.ratingLayout).decimalSlider.getLayoutParams();
        int topMarginRatingSlider = (decimalSliderLayoutParams instanceof ViewGroup.MarginLayoutParams) ?
                ((ViewGroup.MarginLayoutParams) decimalSliderLayoutParams).topMargin : 0;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(((RatingLayoutBinding) fragment.binding.ratingLayout).constraintRoot);
        // Example: parent 1200, menu 800 and top margin 40 give a 360 px slider.
        int sliderHeight = layParentHeight - layMenuHeight - topMarginRatingSlider;

        // Heights of 100 px or less, and the height already set, leave the current constraints untouched.
        if (sliderHeight > 100 && constraintSet.getHeight(((RatingLayoutBinding) fragment.binding.ratingLayout).decimalSlider.getId()) != sliderHeight) {
            constraintSet.constrainHeight(((RatingLayoutBinding) fragment.binding.ratingLayout).decimalSlider.getId(), sliderHeight);
            constraintSet.constrainMinHeight(((RatingLayoutBinding) fragment.binding.ratingLayout).decimalSlider.getId(), sliderHeight);
            constraintSet.applyTo(((RatingLayoutBinding) fragment.binding.ratingLayout).constraintRoot);
        }
    }

    public DecimalReviewLayoutListener(DecimalReviewFragment fragment) {
        this.fragment = fragment;
    }
}
