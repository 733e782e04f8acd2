/*
 * The states a wine club subscription can be in, each with a tracking name.
 */
package com.soltator.jsonModels;

/** Backend JSON value (Gson). */
public enum SubscriptionStatus {
    ACTIVE, INACTIVE, ISSUE_PAYMENT, ISSUE_SHIPPING;

    /**
     * Locale.US keeps the result fixed whatever the device locale, e.g. ISSUE_PAYMENT gives
     * issue_payment.
     */
    public String getTrackingName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
