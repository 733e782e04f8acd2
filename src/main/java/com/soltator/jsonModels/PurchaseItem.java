/*
 * One line of a purchase order: the vintage bought, its unit price, count and total amount, and
 * the price listing it came from.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.math.BigDecimal;

/** Backend JSON model (Gson). */
public class PurchaseItem {
    public int bottleCount;
    public BigDecimal total_amount;
    public BigDecimal unit_price;
    public int unit_count;
    public VintageBackend vintage;
    public PriceListing price_listing;
}
