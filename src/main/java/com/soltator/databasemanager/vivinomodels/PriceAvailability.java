/*
 * Holds one PRICE_AVAILABILITY row, keyed by vintage id, with year, currency, an expiry date and
 * the ids of a related MarketPrice and Median. A DAO fills the plain fields through the
 * constructor or setters, then calls __setDaoSession when it attaches the object. After that,
 * getMarketPrice and getMedian load the related row on first use and cache it against the id they
 * loaded it for. Without a session both getters return only what is cached, which starts as null.
 */
package com.soltator.databasemanager.vivinomodels;

import java.util.Currency;
import java.util.Date;

/** Entity of table PRICE_AVAILABILITY. */
public class PriceAvailability {
    private Long vintageId;
    private String year;
    private Currency currency;
    private Long market_price_id;
    private Long median_id;
    /**
     * PriceAvailabilityDao stores this as milliseconds since the epoch in an INTEGER column.
     */
    private Date timeToLive;

    public PriceAvailability() {
    }

    public PriceAvailability(Long vintageId, String year, Currency currency, Long market_price_id, Long median_id, Date timeToLive) {
        this.vintageId = vintageId;
        this.year = year;
        this.currency = currency;
        this.market_price_id = market_price_id;
        this.median_id = median_id;
        this.timeToLive = timeToLive;
    }

    public Long getVintageId() {
        return vintageId;
    }

    public void setVintageId(Long vintageId) {
        this.vintageId = vintageId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Date getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(Date timeToLive) {
        this.timeToLive = timeToLive;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Long getMarket_price_id() {
        return market_price_id;
    }

    public void setMarket_price_id(Long market_price_id) {
        this.market_price_id = market_price_id;
    }

    public Long getMedian_id() {
        return median_id;
    }

    public void setMedian_id(Long median_id) {
        this.median_id = median_id;
    }

    private transient DaoSession daoSession;
    private MarketPrice marketPrice;
    /**
     * Holds the market_price_id that the cached marketPrice was loaded for; it stays null until
     * the first load.
     */
    private transient Long marketPrice__resolvedKey;
    private Median median;
    private transient Long median__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public MarketPrice getMarketPrice() {
        Long __key = this.market_price_id;
        // Queries only when nothing has been resolved yet or the id has changed since the last
        // load. For example, a load for id 5 followed by setMarket_price_id(7) makes the next call
        // load row 7; otherwise the cached object is returned.
        if (daoSession != null && (marketPrice__resolvedKey == null || !marketPrice__resolvedKey.equals(__key))) {
            marketPrice = daoSession.getMarketPriceDao().load(__key);
            marketPrice__resolvedKey = __key;
        }
        return marketPrice;
    }

    public Median getMedian() {
        Long __key = this.median_id;
        if (daoSession != null && (median__resolvedKey == null || !median__resolvedKey.equals(__key))) {
            median = daoSession.getMedianDao().load(__key);
            median__resolvedKey = __key;
        }
        return median;
    }
}
