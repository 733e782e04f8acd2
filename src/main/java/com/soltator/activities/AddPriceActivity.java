package com.soltator.activities;

import android.view.MenuItem;
import android.view.View;

/**
 * The screen where the user enters what a wine cost (extras "VINTAGE_ID", "LOCAL_USER_VINTAGE_ID",
 * "local_label_id" and "from"): its save item, and the extra fields that a toggle shows.
 */
public class AddPriceActivity extends BaseActivity {
    public MenuItem saveMenuItem;
    public View extraFieldsView;
    public View extraFieldsLabel;
}
