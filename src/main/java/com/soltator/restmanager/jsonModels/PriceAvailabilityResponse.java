/*
 * The answer of getPriceAvailability: the market, with its currency, and a map of
 * PriceAvailabilityBackend entries keyed by Long ids.
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

import java.util.Map;

/** Backend JSON model (Gson). */
public class PriceAvailabilityResponse {
    public MarketBackend market;
    public Map<Long, PriceAvailabilityBackend> vintages;
    
    public static class Price {
        public long id;
        public float amount;
        /**
         * Boxed, unlike amount, so it stays null when the JSON has no value for it.
         */
        public Float discounted_from;
        public PriceAvailabilityType type;
    }

    public static class Median {
        public float amount;
        public PriceAvailabilityType type;
    }
}
