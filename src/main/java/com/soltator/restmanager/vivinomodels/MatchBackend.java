/*
 * One explore match: the vintage found and its price.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/** Backend JSON model (Gson). */
public class MatchBackend {
    public VintageBackend vintage;
    public PriceAvailabilityResponse.Price price;
}
