package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;

/** Entity of table MARKET_PRICE. */
public class MarketPrice {
    private Long id;
    private Float amount;
    private PriceAvailabilityType type;

    public MarketPrice() {
    }

    public MarketPrice(Long id, Float amount, PriceAvailabilityType type) {
        this.id = id;
        this.amount = amount;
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

    public PriceAvailabilityType getType() {
        return type;
    }

    public void setType(PriceAvailabilityType type) {
        this.type = type;
    }
}
