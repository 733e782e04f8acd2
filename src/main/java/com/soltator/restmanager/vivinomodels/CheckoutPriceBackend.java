package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class CheckoutPriceBackend implements java.io.Serializable {
    public long id;
    public long vintage_id;
    public float amount;
    /** The price it was before a discount; null when it is not discounted. */
    public Float discounted_from;
}
