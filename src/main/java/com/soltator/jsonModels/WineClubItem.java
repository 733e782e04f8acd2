package com.soltator.jsonModels;

/** Backend JSON model (Gson): one wine of a wine club box, by its price, and how many bottles. */
public class WineClubItem {
    public long price_id;
    public int quantity;

    public WineClubItem(long priceId, int quantity) {
        this.price_id = priceId;
        this.quantity = quantity;
    }
}
