package com.soltator.activities;

/** The app's information screen, from which the user sends feedback by e-mail. */
public class InfoActivity extends BaseActivity {
    public static final int REQUEST_CODE = 9106;
}
