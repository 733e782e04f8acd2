package com.soltator.checkout.activities;

import android.view.View;

import com.soltator.CoreApplication;

import app.checkout.OrderSummaryPromoView;

/** The order's review before it is placed: its promo code entry reports its refusals here. */
public class OrderSummaryActivity extends OrderSummaryBaseActivity implements OrderSummaryPromoView.SummaryHost {
    /** The screen's side of placing the order (MultiActionCallback's default kind, with the order's OrderRequest). */
    public static class OrderCallback {
        public final OrderSummaryActivity outer;

        public OrderCallback(OrderSummaryActivity outer) {
            this.outer = outer;
        }
    }

    public void showError(String message) {
        CoreApplication.showToast(message);
    }

    /** Shows the progress while a request runs (OrderSubmitCallback hides it when the last one ends). */
    public void showLoading() {
        pendingRequests.incrementAndGet();
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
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
