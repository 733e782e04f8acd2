/*
 * Slides the last child left under a horizontal drag to reveal the first child, snaps it open or
 * shut on release, and tells every listener at each step.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the swipe layout library (not served by any registry): its first child lies under
 * its last; a horizontal drag slides the last child left to show the first, and a release past
 * half its width leaves it open.
 */
public class SwipeLayout extends FrameLayout {
    /** Hears the surface open and close as it is dragged and let go. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private boolean swipeEnabled = true;
    private boolean open;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
        return swipeEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getChildCount() < 2) return super.onTouchEvent(event);
        float dx = event.getX() - downX + (open ? -revealWidth() : 0);
        int left = (int) Math.max(-revealWidth(), Math.min(0, dx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    for (SwipeListener l : listeners) if (open) l.onStartClose(this); else l.onStartOpen(this);
                }
                surface().setTranslationX(left);
                for (SwipeListener l : listeners) l.onUpdate(this, left, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Both velocities are always passed as zero in this stub, unlike the library,
                // which reports the release speed of the drag.
                for (SwipeListener l : listeners) l.onHandRelease(this, 0, 0);
                open = -left > revealWidth() / 2;
                surface().setTranslationX(open ? -revealWidth() : 0);
                for (SwipeListener l : listeners) if (open) l.onOpen(this); else l.onClose(this);
                return true;
            default:
                return true;
        }
    }
}
