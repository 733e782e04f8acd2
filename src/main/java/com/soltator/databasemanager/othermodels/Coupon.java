package com.soltator.databasemanager.othermodels;

/** A coupon applied to a cart (Gson). */
public class Coupon {
    public String code;
}
