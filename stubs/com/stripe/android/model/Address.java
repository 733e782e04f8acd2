package com.stripe.android.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Stripe's postal address (payments are not rebuilt): its parts, as given. */
public final class Address {
    /**
     * Stripe's Address keeps each part in its own field; this stub keeps them all in one map,
     * keyed by the API's names such as postal_code.
     */
    public final Map<String, String> parts;

    private Address(Map<String, String> parts) {
        this.parts = parts;
    }

    public static final class Builder {
        private final Map<String, String> parts = new HashMap<>();

        public Builder setLine1(String line1) {
            parts.put("line1", line1);
            return this;
        }

        public Builder setLine2(String line2) {
            parts.put("line2", line2);
            return this;
        }

        public Builder setCity(String city) {
            parts.put("city", city);
            return this;
        }

        public Builder setState(String state) {
            parts.put("state", state);
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            parts.put("postal_code", postalCode);
            return this;
        }

        public Builder setCountry(String country) {
            parts.put("country", country);
            return this;
        }

        public Address build() {
            return new Address(parts);
        }
    }
}
