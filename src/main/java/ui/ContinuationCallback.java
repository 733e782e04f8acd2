package ui;

import android.view.View;

/** Keeps the system's back gesture off part of a view. */
public interface ContinuationCallback {
    void setGestureExclusion(View view, int width, int height);
}
