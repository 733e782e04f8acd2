package com.soltator.checkout.activities;

import com.soltator.activities.BaseActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;

import adapters.OptionListAdapter;
import orders.OrderItem;

/** The base of the order summary screens: the order's options and the one the user picked. */
public abstract class OrderSummaryBaseActivity extends BaseActivity {
    public final OptionListAdapter optionsAdapter = new OptionListAdapter();
    public OrderItem selectedItem;
    /** The cart that this order pays for. */
    public CartBackend cartBackend;

    public CartBackend getCartBackend() {
        return cartBackend;
    }
}
