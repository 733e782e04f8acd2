package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class CartItemBackend {
    public long id;
    public int quantity;
    public VintageBackend vintage;
}
