package com.soltator.activities;

/** The reviews of a wine (extra "wine_id") that mention a flavour (extra "selected_flavor"). */
public class ReviewsByTasteActivity extends BaseActivity {
}
