package com.soltator.settings;

import com.soltator.activities.BaseActivity;

/** The screen that offers to restore the user's data; confirming restarts the app from the splash screen. */
public class RestoreDataActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9100;
}
