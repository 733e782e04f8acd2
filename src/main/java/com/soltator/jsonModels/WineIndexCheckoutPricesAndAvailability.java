/*
 * One market with, per vintage, its merchants' checkout prices and availability.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.jsonModels.MarketBackend;
import java.util.List;

/** Backend JSON model (Gson). */
public class WineIndexCheckoutPricesAndAvailability {
    public MarketBackend market;
    public List<MerchantCheckoutPricesAndAvailability> vintages;
}
