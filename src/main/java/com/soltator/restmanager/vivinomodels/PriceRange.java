package com.soltator.restmanager.vivinomodels;

/** The price range of a market: its default band and its whole range. */
public class PriceRange {
    public Range defaults;
    public Range price_range;
}
