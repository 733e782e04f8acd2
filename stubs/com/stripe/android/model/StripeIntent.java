package com.stripe.android.model;

/** Stand-in for Stripe's payment or setup intent (payments are not rebuilt): the states one can be in. */
public interface StripeIntent {
    enum Status {
        RequiresPaymentMethod, RequiresConfirmation, RequiresAction, Processing, Canceled, Succeeded
    }

    Status getStatus();
}
