package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class MerchandizingCampaign {
    public String headline;
    public String deeplink;
}
