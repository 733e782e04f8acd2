package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.Price;

/** Backend JSON model (Gson): the listing a purchased bottle was bought from, with its price. */
public class PriceListing {
    private Price price;

    public Price getPrice() {
        return price;
    }
}
