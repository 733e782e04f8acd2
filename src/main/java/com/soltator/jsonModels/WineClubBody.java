package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClubBody {
    public long paymentId;
    public String paymentMethodId;
    public java.util.HashMap<String, String> shippingAddress;
    public java.util.HashMap<String, String> billingAddress;
    public WineClubOptions options;
    public BoxPreview boxPreview;

    /** A change of an existing subscription's options: its payment as the server gave it (a numeric id), no box preview. */
    public WineClubBody(String paymentId, String paymentMethodId, java.util.HashMap<String, String> shippingAddress,
            java.util.HashMap<String, String> billingAddress, WineClubOptions options) {
        this(Long.parseLong(paymentId), paymentMethodId, shippingAddress, billingAddress, options, null);
    }

    public WineClubBody(long paymentId, String paymentMethodId, java.util.HashMap<String, String> shippingAddress,
            java.util.HashMap<String, String> billingAddress, WineClubOptions options, BoxPreview boxPreview) {
        this.paymentId = paymentId;
        this.paymentMethodId = paymentMethodId;
        this.shippingAddress = shippingAddress;
        this.billingAddress = billingAddress;
        this.options = options;
        this.boxPreview = boxPreview;
    }
}
