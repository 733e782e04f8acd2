package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class Referral {
    public String claim_link;
    public String short_link_code;
}
