package com.stripe.android.model;

import java.util.Map;

/** Stand-in for Stripe's payment method (payments are not rebuilt): its billing details. */
public final class PaymentMethod {
    public static final class BillingDetails {
        public final String name;
        public final String email;
        public final Map<String, String> address;

        public BillingDetails(String name, String email, Map<String, String> address) {
            this.name = name;
            this.email = email;
            this.address = address;
        }
    }
}
