package com.soltator.databasemanager.othermodels;

/** A coupon applied to a cart (Gson). */
public class Coupon {
    public String code;
    /** What the backend says of the code, as applied or refused. */
    public String message;
}
