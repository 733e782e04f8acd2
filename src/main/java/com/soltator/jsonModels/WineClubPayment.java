package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClubPayment {
    public String paymentId;
    public String setupintentId;
}
