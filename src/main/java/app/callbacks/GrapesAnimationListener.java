/*
 * Hides the view that a view property animation from SelectGrapesActivity ran on, once the
 * animation ends. The start and cancel callbacks only check the activity reference.
 */
package app.callbacks;

import android.view.View;
import android.view.animation.Interpolator;

import com.soltator.activities.SelectGrapesActivity;

import java.util.Objects;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Animation listener for SelectGrapesActivity; only onAnimationEnd changes anything.
 */
public class GrapesAnimationListener implements ViewPropertyAnimatorListener {

    public final SelectGrapesActivity activity;

    public GrapesAnimationListener(SelectGrapesActivity selectGrapesActivity) {
        this.activity = selectGrapesActivity;
    }

    @Override
    public void onAnimationStart(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        // Throws NullPointerException when the listener was built with a null activity, and
        // otherwise does nothing.
        Objects.requireNonNull(selectGrapesActivity);
    }

    @Override
    public void onAnimationEnd(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        Objects.requireNonNull(selectGrapesActivity);
        // GONE removes the view from layout as well as hiding it, so the surrounding views reflow
        // when the animation finishes.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        Objects.requireNonNull(selectGrapesActivity);
    }
}
