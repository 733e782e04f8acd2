/*
 * Holds one price with all fields nullable: amount, bottle quantity, currency, bottle type id and
 * location id. getLocal_location lazily resolves locationId to a Place through the DaoSession
 * given by __setDaoSession and caches it. Without a session, the getter returns whatever was
 * cached, which starts as null.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Currency;

/** Entity of table PRICE. */
public class Price {
    private Long id;
    private Float amount;
    private Integer bottle_quantity;
    private Currency currency;
    private Long bottle_type_id;
    private Long locationId;

    public Price() {
    }

    public Price(Long id, Float amount, Integer bottle_quantity, Currency currency, Long bottle_type_id, Long locationId) {
        this.id = id;
        this.amount = amount;
        this.bottle_quantity = bottle_quantity;
        this.currency = currency;
        this.bottle_type_id = bottle_type_id;
        this.locationId = locationId;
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

    public Integer getBottle_quantity() {
        return bottle_quantity;
    }

    public void setBottle_quantity(Integer bottle_quantity) {
        this.bottle_quantity = bottle_quantity;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Long getBottle_type_id() {
        return bottle_type_id;
    }

    public void setBottle_type_id(Long bottle_type_id) {
        this.bottle_type_id = bottle_type_id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /**
     * Transient and set only through __setDaoSession, so it is not part of the entity's stored
     * state.
     */
    private transient DaoSession daoSession;
    private Place local_location;
    /**
     * Remembers which locationId the cached Place was loaded for, so a changed locationId triggers
     * a new lookup.
     */
    private transient Long local_location__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Place getLocal_location() {
        Long __key = this.locationId;
        // Reloads only when a session is attached and the key differs from the last resolved one.
        // For example, after a load for locationId 5, calling setLocationId(7) makes the next call
        // load key 7.
        if (daoSession != null && (local_location__resolvedKey == null || !local_location__resolvedKey.equals(__key))) {
            // PlaceDao's key is LOCAL_ID, so locationId is matched against Place.local_id, not
            // Place.id.
            local_location = daoSession.getPlaceDao().load(__key);
            local_location__resolvedKey = __key;
        }
        return local_location;
    }
}
