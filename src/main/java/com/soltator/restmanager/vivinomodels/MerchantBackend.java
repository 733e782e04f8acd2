package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class MerchantBackend {
    public long id;
    public String name;
    public WineImageBackend image;
    public String tos_url;
    /** A merchant the shop no longer shows: its orders still name it, but its page can't be opened. */
    public boolean hidden;
    public ShippingOptions shipping_options;
    /** The merchant's country code, and its status (0 to 3) in the shop. */
    public String country;
    public int status;

    /** How the merchant ships: its ice pack offer, and its delivery instructions. */
    public static class ShippingOptions {
        public IcePacksBackend ice_packs;
        public DeliveryInstructions deliveryInstructions;
    }

    /** support 1: the instructions are short enough for a dialog; else they get their own screen. */
    public static class DeliveryInstructions {
        public Integer support;
    }
    
    public long getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public int getStatus() {
        return status;
    }
}
