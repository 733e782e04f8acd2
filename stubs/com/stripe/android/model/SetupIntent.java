package com.stripe.android.model;

/**
 * Stand-in for Stripe's setup intent (payments are not rebuilt): saving a card for later. Payments
 * are never taken here, so an intent stays where it was made and carries its own last error.
 */
public final class SetupIntent implements StripeIntent {
    private final String id;
    private final Status status;
    private final Error lastSetupError;

    public SetupIntent(String id, Status status, Error lastSetupError) {
        this.id = id;
        this.status = status;
        this.lastSetupError = lastSetupError;
    }

    public String getId() {
        return id;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Error getLastSetupError() {
        return lastSetupError;
    }

    /** Why the last attempt to set up failed. */
    public static final class Error {
        private final String message;

        public Error(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
