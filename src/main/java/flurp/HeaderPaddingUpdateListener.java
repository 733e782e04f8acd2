/*
 * On each animation frame, sets the flurp screen header's top padding to the animated value and
 * keeps its other padding.
 */
package flurp;

import android.animation.ValueAnimator;
import android.view.View;

import com.soltator.wine_adventure.activities.FlurpActivity;

/** Grows the flurp screen's header by its top padding as the animation runs. */
public class HeaderPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FlurpActivity activity;

    public HeaderPaddingUpdateListener(FlurpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View header = activity.headerView;
        // The cast needs an int animator, such as one made by ValueAnimator.ofInt.
        header.setPadding(header.getPaddingLeft(), (Integer) animation.getAnimatedValue(), header.getPaddingRight(), header.getPaddingBottom());
    }
}
