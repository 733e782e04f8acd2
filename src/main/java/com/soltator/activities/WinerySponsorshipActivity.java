package com.soltator.activities;

/** The screen of a winery's sponsorship. */
public class WinerySponsorshipActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9101;
}
