package com.soltator.activities;

import analytics.Analytics;

/** A screen that reports what the user does on it. */
public abstract class TrackedActivity extends BaseActivity {
    public final Analytics storage = Analytics.getInstance();
}
