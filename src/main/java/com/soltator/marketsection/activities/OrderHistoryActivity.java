package com.soltator.marketsection.activities;

import com.soltator.activities.BaseActivity;

/** The user's order history, from the carts overview. */
public class OrderHistoryActivity extends BaseActivity {
}
