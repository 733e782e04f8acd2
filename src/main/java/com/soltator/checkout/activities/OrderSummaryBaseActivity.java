package com.soltator.checkout.activities;

import android.view.View;

import com.soltator.activities.BaseActivity;

import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.concurrent.atomic.AtomicInteger;

import adapters.OptionListAdapter;
import orders.OrderItem;

/** The base of the order summary screens: the order's options and the one the user picked. */
public abstract class OrderSummaryBaseActivity extends BaseActivity {
    public final OptionListAdapter optionsAdapter = new OptionListAdapter();
    public OrderItem selectedItem;
    /** The cart that this order pays for. */
    public CartBackend cartBackend;
    /** The requests still running; the progress view hides when none is left. */
    public final AtomicInteger pendingRequests = new AtomicInteger();
    public View progressView;

    public CartBackend getCartBackend() {
        return cartBackend;
    }
}
