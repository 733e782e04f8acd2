package com.soltator.checkout.jsonModels.google;

/** Backend JSON model (Gson). */
public class GooglePaymentMethod {
}
