/*
 * A user's wine club subscription: its status, next and previous boxes, payment, and shipping and
 * billing addresses as string maps.
 */
package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClubSubscriptionInfo {
    public long id;
    public SubscriptionStatus status;
    public WineClubBox boxNext;
    public WineClubBox boxPrevious;
    public WineClubPayment payment;
    public java.util.HashMap<String, String> shippingAddress;
    public java.util.HashMap<String, String> billingAddress;
}
