package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;

/** Backend JSON model (Gson). */
public class PriceAvailabilityBackend {
    public VintageBackend vintage;
    public PriceAvailabilityResponse.Price price;
    public PriceAvailabilityResponse.Median median;
}
