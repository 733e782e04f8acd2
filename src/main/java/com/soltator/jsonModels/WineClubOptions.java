/*
 * A wine club's options: bottle count, currency, position, shipping cost, a discount amount and a
 * nullable discount percentage.
 */
package com.soltator.jsonModels;

import java.math.BigDecimal;
import java.util.Currency;

/** Backend JSON model (Gson). */
public class WineClubOptions {
    public int bottleCount;
    public Currency currencyCode;
    public BigDecimal discountAmount;
    public Integer discountPercentage;
    public int position;
    public BigDecimal shippingCost;
}
