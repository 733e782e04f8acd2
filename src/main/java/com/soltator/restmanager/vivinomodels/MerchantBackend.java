package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class MerchantBackend {
    public long id;
    public String name;
    public WineImageBackend image;
    public String tos_url;
    
    public long getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
}
