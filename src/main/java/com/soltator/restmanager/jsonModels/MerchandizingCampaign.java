package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class MerchandizingCampaign implements java.io.Serializable {
    public String headline;
    public String deeplink;
    public Config config;

    /** The campaign's settings. */
    public static class Config implements java.io.Serializable {
        public String campaignId;
    }
}
