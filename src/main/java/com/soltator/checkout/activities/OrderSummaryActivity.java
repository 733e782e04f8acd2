package com.soltator.checkout.activities;

import com.soltator.CoreApplication;

import app.checkout.OrderSummaryPromoView;

/** The order's review before it is placed: its promo code entry reports its refusals here. */
public class OrderSummaryActivity extends OrderSummaryBaseActivity implements OrderSummaryPromoView.SummaryHost {
    public void showError(String message) {
        CoreApplication.showToast(message);
    }
}
