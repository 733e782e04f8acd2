/*
 * The answer of getPriceRange, with both bands in the market's currency.
 */
package com.soltator.restmanager.vivinomodels;

import java.util.Currency;

/** Backend JSON model (Gson). */
public class PriceRange {
    public Currency currency;
    public Range defaults;
    public Range price_range;
}
