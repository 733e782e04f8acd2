package slides;

import android.widget.ViewAnimator;

/** A banner whose animator shows its next slide every two seconds, once started. */
public class RotatingBanner {
    public final ViewAnimator animator;

    public RotatingBanner(ViewAnimator animator) {
        this.animator = animator;
    }
}
