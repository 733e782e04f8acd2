/*
 * After the normal measure, replaces the height with width × intrinsic height ÷ intrinsic width; a
 * 1000×500 drawable in a 300-px-wide view measures 300×150.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view whose height follows its width by the drawable's aspect ratio. */
public class AspectRatioImageView extends AppCompatImageView {
    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no drawable, or no positive intrinsic width (a ColorDrawable reports -1), the
        // parent's measure stands, and there is no division by zero.
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0) {
            int width = getMeasuredWidth();
            // Integer arithmetic multiplies before dividing, and the result is truncated.
            setMeasuredDimension(width, width * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth());
        }
    }
}
