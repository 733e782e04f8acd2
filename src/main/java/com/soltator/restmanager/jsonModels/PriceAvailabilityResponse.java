package com.soltator.restmanager.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class PriceAvailabilityResponse {
    public MarketBackend market;
    public List<PriceAvailabilityBackend> vintages;
    
    public static class Median {
        public float amount;
    }
}
