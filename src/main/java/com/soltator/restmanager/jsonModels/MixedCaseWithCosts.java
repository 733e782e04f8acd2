/*
 * A mixed case's contents with its costs; every money field is a BigDecimal, where MixedCase keeps
 * its totalPrice as a double.
 */
package com.soltator.restmanager.jsonModels;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

/** Backend JSON model (Gson). */
public class MixedCaseWithCosts {
    public List<MixedContent> contents;
    public Currency currencyCode;
    public BigDecimal discount;
    public boolean includesTax;
    public BigDecimal shippingCost;
    public BigDecimal taxTotal;
    public BigDecimal totalPrice;
}
