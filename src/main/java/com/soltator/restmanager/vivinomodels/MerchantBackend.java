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

    /** How the merchant ships: its ice pack offer. */
    public static class ShippingOptions {
        public IcePacksBackend ice_packs;
    }
    
    public long getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
}
