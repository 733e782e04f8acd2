package com.soltator.checkout.activities;

import com.soltator.CoreApplication;

import app.checkout.OrderSummaryPromoView;

/** The order's review before it is placed: its promo code entry reports its refusals here. */
public class OrderSummaryActivity extends OrderSummaryBaseActivity implements OrderSummaryPromoView.SummaryHost {
    public void showError(String message) {
        CoreApplication.showToast(message);
    }

    /** The country the cart ships to. */
    public String getCountryCode() {
        return cartBackend.shipping_country;
    }

    /** The cart's currency code, null without one. */
    public String getCurrencyCode() {
        return cartBackend.currency != null ? cartBackend.currency.getCurrencyCode() : null;
    }
}
