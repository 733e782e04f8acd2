package com.soltator.restmanager.jsonModels;

import java.util.Currency;

/** Backend JSON model (Gson). */
public class MarketBackend {
    public Currency currency;
}
