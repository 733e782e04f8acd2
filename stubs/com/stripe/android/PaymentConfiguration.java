package com.stripe.android;

import android.content.Context;

/** Stand-in for Stripe's shared configuration (Stripe is not served): the publishable key in use. */
public class PaymentConfiguration {
    public static String publishableKey;

    public static void init(Context context, String key) {
        publishableKey = key;
    }
}
