package app.callbacks;

import android.view.View;
import android.view.animation.Interpolator;

import com.soltator.activities.SelectGrapesActivity;

import java.util.Objects;

import s2.e0_2;

/**
 * Animation listener for SelectGrapesActivity; only c changes anything.
 */
public class GrapesAnimationListener implements e0_2 {

    public final SelectGrapesActivity activity;

    public GrapesAnimationListener(SelectGrapesActivity selectGrapesActivity) {
        this.activity = selectGrapesActivity;
    }

    @Override
    public void b(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        // Only checks that the activity is non-null.
        Objects.requireNonNull(selectGrapesActivity);
    }

    @Override
    public void c(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        Objects.requireNonNull(selectGrapesActivity);
        // Visibility 8 is GONE, so the view stops taking layout space.
        view.setVisibility(8);
    }

    @Override
    public void d(View view) {
        SelectGrapesActivity selectGrapesActivity = this.activity;
        Interpolator interpolator = SelectGrapesActivity.INTERPOLATOR;
        Objects.requireNonNull(selectGrapesActivity);
    }
}
