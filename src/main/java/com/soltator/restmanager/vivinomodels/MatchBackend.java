package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

/** Backend JSON model (Gson). */
public class MatchBackend {
    public VintageBackend vintage;
    public PriceAvailabilityBackend price;
}
