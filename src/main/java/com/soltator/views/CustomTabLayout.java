/*
 * Adds only the constructor used when inflating from XML, so the view can be made from a layout
 * but not from code alone.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The app's tab strip: material's TabLayout. */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
