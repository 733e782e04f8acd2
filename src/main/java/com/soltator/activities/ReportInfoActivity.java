package com.soltator.activities;

/**
 * The screen where the user reports wrong information on a wine (extras "VINTAGE_ID" and, for a
 * wine of the user's, "LOCAL_USER_VINTAGE_ID"); it answers request code 2005.
 */
public class ReportInfoActivity extends BaseActivity {
}
