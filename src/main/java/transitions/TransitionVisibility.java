/*
 * Animates views that a Visibility transition shows or hides by scaling both axes together.
 * Appearing views grow from scale 0 to 1, and disappearing views shrink from 1 to 0. The start and
 * end values the framework passes in are not read.
 */
package transitions;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/** A visibility transition that grows views in from nothing and shrinks them away. */
public class TransitionVisibility extends Visibility {
    public TransitionVisibility() {
    }

    /**
     * mode is Visibility's MODE_IN or MODE_OUT flag, which limits the transition to appearing or
     * disappearing views.
     */
    public TransitionVisibility(int mode) {
        setMode(mode);
    }

    @Override
    public Animator onAppear(ViewGroup root, View view, TransitionValues start, TransitionValues end) {
        return scale(view, 0f, 1f);
    }

    @Override
    public Animator onDisappear(ViewGroup root, View view, TransitionValues start, TransitionValues end) {
        return scale(view, 1f, 0f);
    }

    private static Animator scale(View view, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        // Both axes animate at once over the same range, so the view keeps its proportions the
        // whole way.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        return set;
    }
}
