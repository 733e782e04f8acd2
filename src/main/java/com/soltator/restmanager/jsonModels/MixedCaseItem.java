/*
 * One wine in a mixed case and the price it sells at; MixedContent pairs it with a quantity.
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.util.Currency;

/** Backend JSON model (Gson). */
public class MixedCaseItem {
    public VintageBackend vintage;
    public Price price;

    public static class Price {
        public long id;
        public float amount;
        public Currency currency;
    }
}
