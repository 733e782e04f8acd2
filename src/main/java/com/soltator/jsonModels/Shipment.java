package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class Shipment {
    public String tracking_url;
}
