/*
 * One vintage's entry in PriceAvailabilityResponse.vintages: the vintage's id and year as text,
 * its price and its median price.
 */
package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class PriceAvailabilityBackend {
    public MyVintage vintage;
    public PriceAvailabilityResponse.Price price;
    public PriceAvailabilityResponse.Median median;

    public static class MyVintage {
        public long id;
        public String year;
    }
}
