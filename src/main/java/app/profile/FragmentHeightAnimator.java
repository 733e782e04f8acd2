/*
 * Per-frame listener that resizes the profile's onboarding progress bar. On each update it copies
 * the animator's current value into the bar's ConstraintLayout percent width and asks for a new
 * layout.
 */
package app.profile;

import android.animation.ValueAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final ProfileFragment2 fragment;
    public final ValueAnimator animator;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ProfileFragment2 fragment = this.fragment;
        ValueAnimator animator = this.animator;
        // The animated value is a percentage; the layout parameter expects a fraction.
        ((ConstraintLayout.LayoutParams) fragment.onboardingProgressBar.getLayoutParams()).matchConstraintPercentWidth = (Float) animator.getAnimatedValue() / 100.0F;
        // Editing the layout params in place does not trigger a new measure, so requestLayout is
        // needed on every frame.
        fragment.onboardingProgressBar.requestLayout();
    }

    public FragmentHeightAnimator(ProfileFragment2 fragment, ValueAnimator animator) {
        this.fragment = fragment;
        this.animator = animator;
    }
}
