package com.stripe.android;

import com.stripe.android.model.SetupIntent;

/** Stand-in for Stripe's outcome of confirming a setup intent (payments are not rebuilt): the intent as it ended. */
public final class SetupIntentResult {
    private final SetupIntent intent;

    public SetupIntentResult(SetupIntent intent) {
        this.intent = intent;
    }

    public SetupIntent getIntent() {
        return intent;
    }
}
