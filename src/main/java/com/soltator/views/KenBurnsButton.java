/*
 * Zooms the button gently in and out on a loop while it sits in a window. The animator is built
 * once, started on attach and cancelled on detach.
 */
package com.soltator.views;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/** A button that slowly zooms in and out while it is shown, to draw the eye (the Ken Burns effect). */
public class KenBurnsButton extends MaterialButton {
    /**
     * Scales both axes together, up to 6% larger, so the button keeps its proportions as it zooms.
     */
    private final ObjectAnimator zoom = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.06f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.06f));

    public KenBurnsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoom.setDuration(1500);
        // INFINITE with REVERSE runs 1 to 1.06 and back forever, one full pulse every 3000 ms.
        zoom.setRepeatCount(ValueAnimator.INFINITE);
        zoom.setRepeatMode(ValueAnimator.REVERSE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        zoom.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        zoom.cancel();
        super.onDetachedFromWindow();
    }
}
