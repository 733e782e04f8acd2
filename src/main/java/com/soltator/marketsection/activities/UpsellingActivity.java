package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/**
 * The cart screen that offers more wines before checkout; leaving it may ask first
 * (app.ui2.UpsellingCancelListener). Nothing in the code opens it yet.
 */
public class UpsellingActivity extends BaseActivity {
    /** Whether leaving the screen asks first. */
    public static final boolean SHOW_WARNING = true;
}
