package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The wine style card's bar of the user's ratings of a style, horizontal, up to its max. */
public class ExplorerProgress extends ProgressBar {
    public ExplorerProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
