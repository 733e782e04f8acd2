package com.soltator.activities;

/** All reviews of a wine (extras "LOCAL_USER_VINTAGE_ID", "VINTAGE_ID", "LABEL_ID"); it answers request code 20011. */
public class AllReviewActivity extends BaseActivity {
}
