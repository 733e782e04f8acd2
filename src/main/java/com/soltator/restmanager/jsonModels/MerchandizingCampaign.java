package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class MerchandizingCampaign implements java.io.Serializable {
    public String headline;
    public String deeplink;
    public String type;
    public MerchandizingConfig config;

    public String getType() {
        return type;
    }
}
