/*
 * Holds, as Gson reads it, one market's availability together with each merchant's checkout
 * prices, so both arrive as one object.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import java.util.List;

/** Backend JSON model (Gson). */
public class MerchantCheckoutPricesAndAvailability {
    public PriceAvailabilityBackend availability;
    public MarketBackend market;
    public List<MerchantWithCheckoutPrices> merchants_with_prices;
}
