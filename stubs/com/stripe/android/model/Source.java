package com.stripe.android.model;

/** Stand-in for Stripe's payment source (payments are not rebuilt): a source as the app got it, by its id. */
public final class Source {
    private final String id;

    public Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
