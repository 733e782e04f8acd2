package com.soltator.activities;

/** The base of the screens that pay with Google Pay (the payment service is not rebuilt). */
public abstract class BaseGooglePayActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9102;
}
