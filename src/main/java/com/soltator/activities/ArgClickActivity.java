package com.soltator.activities;

import android.view.View;

/**
 * The base of a screen whose content shows once it is ready (RunnableDispatcher kind 7); with the
 * "arg_use" extra its action button is then pressed at once. A screen sets both views.
 */
public abstract class ArgClickActivity extends BaseActivity {
    public View contentView;
    public View actionButton;
}
