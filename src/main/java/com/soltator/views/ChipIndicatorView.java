package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** The bar under the checked chip of a chip group; it slides to the chip it is moved to. */
public class ChipIndicatorView extends View {

    public ChipIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides under the given view and takes its width; a null view leaves the bar where it is. */
    public void moveTo(View target) {
        if (target == null) {
            return;
        }
        int[] to = new int[2];
        int[] parent = new int[2];
        target.getLocationInWindow(to);
        ((View) getParent()).getLocationInWindow(parent);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = target.getWidth();
        setLayoutParams(params);
        animate().translationX(to[0] - parent[0]).start();
    }
}
