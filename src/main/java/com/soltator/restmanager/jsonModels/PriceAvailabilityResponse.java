package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.util.List;

/** Backend JSON model (Gson). */
public class PriceAvailabilityResponse {
    public MarketBackend market;
    public List<PriceAvailabilityBackend> vintages;
    
    public static class Price {
        public long id;
        public PriceAvailabilityType type;
    }

    public static class Median {
        public float amount;
    }
}
