package com.soltator.checkout.activities;

import com.soltator.activities.BaseActivity;

import adapters.OptionListAdapter;
import orders.OrderItem;

/** The base of the order summary screens: the order's options and the one the user picked. */
public abstract class OrderSummaryBaseActivity extends BaseActivity {
    public final OptionListAdapter optionsAdapter = new OptionListAdapter();
    public OrderItem selectedItem;
}
