package com.stripe.android;

import android.app.Activity;
import android.content.Context;

import com.stripe.android.model.ConfirmSetupIntentParams;

/**
 * Stand-in for Stripe's client (payments are not rebuilt, and the SDK is not served at a version
 * that fits): it keeps its publishable key and confirms nothing, so no card is ever set up and no
 * payment is reported as made.
 */
public class Stripe {
    public final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void confirmSetupIntent(Activity activity, ConfirmSetupIntentParams params) {
    }
}
