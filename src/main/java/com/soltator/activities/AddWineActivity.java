package com.soltator.activities;

/**
 * The screen where the user adds or edits a wine of their own (extra "local_wine_id", the user
 * vintage's local id; "ARG_IS_FROM_ACTION_SHEET" when the wine's action sheet opened it).
 */
public class AddWineActivity extends BaseActivity {
    public static final int REQUEST_CODE = 2005;
}
