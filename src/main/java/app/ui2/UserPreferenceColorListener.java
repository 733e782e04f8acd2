/*
 * Animator update listener that copies each animated value onto the preference screen's background
 * colour; the animator must produce Integer values, or the cast fails.
 */
package app.ui2;

import android.animation.ValueAnimator;

import com.soltator.marketsection.activities.UserPreferenceActivity;

public final class UserPreferenceColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final UserPreferenceActivity activity;

    public UserPreferenceColorListener(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.activity.binding.background.setBackgroundColor((Integer)animation.getAnimatedValue());
    }
}
