package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.ContentLoadingProgressBar;

/** A market screen's loading indicator; it also closes when the request it waits on succeeds. */
public class LoadingIndicator extends ContentLoadingProgressBar {
    public LoadingIndicator(Context context) {
        super(context);
    }

    public LoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The request succeeded: the indicator goes away. */
    public void showSuccess() {
        hide();
    }
}
