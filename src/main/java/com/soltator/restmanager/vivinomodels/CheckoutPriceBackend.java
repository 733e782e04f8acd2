package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class CheckoutPriceBackend implements java.io.Serializable {
    public long id;
    public long vintage_id;
}
