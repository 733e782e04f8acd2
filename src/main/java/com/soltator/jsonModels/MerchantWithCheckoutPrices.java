/*
 * Pairs a merchant with the checkout prices it offers, as one entry of a merchants_with_prices
 * list.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import java.util.List;

/** Backend JSON model (Gson). */
public class MerchantWithCheckoutPrices {
    public MerchantBackend merchant;
    public List<CheckoutPriceBackend> prices;
}
