package review;

import android.view.MotionEvent;
import android.view.View;

/** Lets the review note scroll its own text: while it is touched, its parents do not take the gesture. */
public final class ReviewNoteTouchListener implements View.OnTouchListener {
    public static final ReviewNoteTouchListener INSTANCE = new ReviewNoteTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        return false;
    }
}
