package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The cropped header image of the market's pages. */
public class CustomCropImageView extends AppCompatImageView {
    public CustomCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
