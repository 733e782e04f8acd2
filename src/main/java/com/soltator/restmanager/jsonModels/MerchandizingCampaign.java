package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class MerchandizingCampaign {
}
