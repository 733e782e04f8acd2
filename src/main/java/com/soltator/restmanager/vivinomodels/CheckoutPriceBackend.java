package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class CheckoutPriceBackend {
    public long id;
    public long vintage_id;
}
