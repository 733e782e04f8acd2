package com.soltator.checkout.activities;

import android.os.Bundle;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.CartActions;
import app.auth.CartValidator;
import app.checkout.OrderSummaryPromoView;
import soltator.web.app.R;

/** The order's review before it is placed: its promo code entry reports its refusals here, its delivery step opens from it, and the order is placed from it. */
public class OrderSummaryActivity extends OrderSummaryBaseActivity implements OrderSummaryPromoView.SummaryHost {
    /** The screen's side of placing the order (MultiActionCallback's default kind, with the order's OrderRequest). */
    public static class OrderCallback {
        public final OrderSummaryActivity outer;

        public OrderCallback(OrderSummaryActivity outer) {
            this.outer = outer;
        }
    }

    public OrderSummaryPromoView promoView;

    /** The cart "ARG_SHOPPING_CART_ID" as stored: its merchant, total and promo code, which the promo view applies and removes. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        progressView = findViewById(R.id.progress_bar);
        cartBackend = CartValidator.getCart(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L));
        promoView = new OrderSummaryPromoView(this, new CartActions.CartOverviewCallbacks() {
            public void onCartSelected(CartBackend cart) {
                onCartUpdated(cart);
            }

            public void onLoadFailed() {
                showError(getString(R.string.oops_error));
            }

            public void onOverviewLoaded() {
            }

            public void showLoading() {
                OrderSummaryActivity.this.showLoading();
            }

            public void hideLoading() {
                if (pendingRequests.decrementAndGet() <= 0) {
                    pendingRequests.set(0);
                    progressView.setVisibility(View.GONE);
                }
            }

            public void onCartUpdated(CartBackend cart) {
                CartValidator.saveCart(cart);
                cartBackend = cart;
                promoView.summaryView.bind(cart, false);
            }
        }, this, cartBackend, findViewById(R.id.order_summary), (NestedScrollView) findViewById(R.id.order_summary_scroll));
        promoView.updateCouponVisibility(cartBackend);
        // The user's addresses (the one picked) and the delivery step with them (y5.n_2 kind 10), for a signed-in user.
        ((android.widget.TextView) findViewById(R.id.order_summary_address)).setText(DeliveryIntermediateActivity.describe(this, addressPicker.getSelectedAddress(), getCountryCode()));
        findViewById(R.id.delivery_button).setOnClickListener(v -> app.auth.ActionDispatcher.dispatch(this, new y5.n_2(this, 10)));
        // Paying the cart's total to its merchant with Google Pay (y5.n_2 kind 11), for a signed-in user.
        findViewById(R.id.google_pay_button).setOnClickListener(v -> app.auth.ActionDispatcher.dispatch(this, new y5.n_2(this, 11)));
        // Placing the order (MultiActionCallback's default kind), for a signed-in user.
        findViewById(R.id.place_order).setOnClickListener(v -> app.auth.ActionDispatcher.dispatch(this,
                new app.callbacks2.MultiActionCallback(new OrderCallback(this), new orders.OrderRequest(cartBackend.id), 0)));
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
