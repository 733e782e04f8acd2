package com.stripe.android.model;

import java.util.Map;

/** Stand-in for Stripe's payment method (payments are not rebuilt): its billing details. */
public final class PaymentMethod {
    public static final class BillingDetails {
        public final String name;
        public final String email;
        /**
         * Stripe's BillingDetails holds an Address here; this stub keeps only that address's map
         * of parts, or null when none was set.
         */
        public final Map<String, String> address;
        public String phone;

        public BillingDetails(String name, String email, Map<String, String> address) {
            this.name = name;
            this.email = email;
            this.address = address;
        }

        public static final class Builder {
            private String name;
            private String email;
            private String phone;
            private Address address;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setEmail(String email) {
                this.email = email;
                return this;
            }

            public Builder setPhone(String phone) {
                this.phone = phone;
                return this;
            }

            public Builder setAddress(Address address) {
                this.address = address;
                return this;
            }

            public BillingDetails build() {
                BillingDetails details = new BillingDetails(name, email, address != null ? address.parts : null);
                details.phone = phone;
                return details;
            }
        }
    }
}
