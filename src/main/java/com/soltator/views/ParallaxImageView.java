package com.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A screen's header picture, drawn behind the content that scrolls over it. */
public class ParallaxImageView extends AppCompatImageView {
    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParallax(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
