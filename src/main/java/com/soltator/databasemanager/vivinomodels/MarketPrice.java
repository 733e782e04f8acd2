/*
 * Holds one MARKET_PRICE row: a key, a nullable price amount, a nullable earlier amount in
 * discounted_from, and an availability type from PriceAvailabilityType. MarketPriceDao stores both
 * amounts as REAL and the type as its constant name.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/** Entity of table MARKET_PRICE. */
public class MarketPrice {
    private Long id;
    private Float amount;
    private Float discounted_from;
    /**
     * Stored as the constant's name, so renaming a constant makes rows that hold the old name fail
     * to load through MarketPriceDao.
     */
    private PriceAvailabilityType type;

    public MarketPrice() {
    }

    public MarketPrice(Long id, Float amount, Float discounted_from, PriceAvailabilityType type) {
        this.id = id;
        this.amount = amount;
        this.discounted_from = discounted_from;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getDiscounted_from() {
        return discounted_from;
    }

    public void setDiscounted_from(Float discounted_from) {
        this.discounted_from = discounted_from;
    }

    public PriceAvailabilityType getType() {
        return type;
    }

    public void setType(PriceAvailabilityType type) {
        this.type = type;
    }
}
