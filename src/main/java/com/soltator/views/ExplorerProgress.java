package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The wine style card's bar of the user's ratings of a style, horizontal, up to its max. */
public class ExplorerProgress extends ProgressBar {
    public ExplorerProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /** Fills the bar to a share of 100: 25.0 fills a quarter. */
    public void setPercentage(float percentage) {
        setMax(100);
        setProgress(Math.round(percentage));
    }
}
