/*
 * While disabled, both touch hooks return false, so the scroller neither takes gestures from its
 * children nor scrolls; enabled, it acts as a plain HorizontalScrollView.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/** A horizontal scroller that can be switched off: while disabled it ignores touches. */
public class CustomHorizontalScroll extends HorizontalScrollView {
    private boolean disabled;

    public CustomHorizontalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableStatus(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture with the children.
        return !disabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for a down event also means the rest of that gesture won't reach this
        // view.
        return !disabled && super.onTouchEvent(event);
    }
}
