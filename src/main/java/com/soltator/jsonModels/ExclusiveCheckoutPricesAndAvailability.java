/*
 * Carries the checkout prices the backend returns, read as a list under "prices".
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import java.util.List;

/** Backend JSON model (Gson). */
public class ExclusiveCheckoutPricesAndAvailability {
    public List<CheckoutPriceBackend> prices;
}
