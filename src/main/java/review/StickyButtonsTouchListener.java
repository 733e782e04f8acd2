package review;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.soltator.fragments.DecimalReviewFragment;

import soltator.web.app.R;

/**
 * The review editor's sticky row of chips: a tap on it while the editor is collapsed opens it
 * out; the chips still get their own clicks.
 */
public class StickyButtonsTouchListener implements View.OnTouchListener {
    public final DecimalReviewFragment fragment;

    public StickyButtonsTouchListener(DecimalReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !fragment.expanded) {
            fragment.binding.motionLayout.transitionToState(R.id.state_expanded);
        }
        return false;
    }
}
