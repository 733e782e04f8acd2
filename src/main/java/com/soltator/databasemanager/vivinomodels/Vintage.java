/*
 * Holds one vintage of a wine as a stored row, with foreign keys to its wine, image and verified
 * price. It lazily loads six related objects through a DaoSession that its DAO attaches. Each
 * getter caches the loaded object with the key it used and reloads only when that key field has
 * changed since. getLocal_statistics and getPriceAvailability look up by this vintage's own id,
 * and getWineFacts by wine_id, so those rows are found under the same key value. update() writes
 * the current fields back through the session's VintageDao.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table VINTAGE. */
public class Vintage {
    private Long id;
    private Long wine_id;
    private String year;
    private Long image_id;
    private Long verified_price_id;

    public Vintage() {
    }

    public Vintage(Long id, Long wine_id, String year, Long image_id, Long verified_price_id) {
        this.id = id;
        this.wine_id = wine_id;
        this.year = year;
        this.image_id = image_id;
        this.verified_price_id = verified_price_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWine_id() {
        return wine_id;
    }

    public void setWine_id(Long wine_id) {
        this.wine_id = wine_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Long getImage_id() {
        return image_id;
    }

    public void setImage_id(Long image_id) {
        this.image_id = image_id;
    }

    public Long getVerified_price_id() {
        return verified_price_id;
    }

    public void setVerified_price_id(Long verified_price_id) {
        this.verified_price_id = verified_price_id;
    }

    /**
     * Null until the DAO attaches the entity; without it every getter below only returns its
     * cached value, which is null on a new instance.
     */
    private transient DaoSession daoSession;
    private Wine local_wine;
    private transient Long local_wine__resolvedKey;
    private Price local_verified_price;
    private transient Long local_verified_price__resolvedKey;
    private VintageStatistics local_statistics;
    private transient Long local_statistics__resolvedKey;
    private PriceAvailability priceAvailability;
    private transient Long priceAvailability__resolvedKey;
    private WineFacts wineFacts;
    private transient Long wineFacts__resolvedKey;
    private WineImage wineImage;
    private transient Long wineImage__resolvedKey;

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * Requires an attached session: on a detached instance daoSession is null and this throws
     * NullPointerException.
     */
    public void update() {
        daoSession.getVintageDao().update(this);
    }

    public Wine getLocal_wine() {
        Long __key = this.wine_id;
        // Loads when nothing is cached or wine_id has changed, e.g. cached for 10 while wine_id is
        // now 12. A null key leaves the resolved key null, so the load repeats on every call.
        if (daoSession != null && (local_wine__resolvedKey == null || !local_wine__resolvedKey.equals(__key))) {
            local_wine = daoSession.getWineDao().load(__key);
            local_wine__resolvedKey = __key;
        }
        return local_wine;
    }

    public Price getLocal_verified_price() {
        Long __key = this.verified_price_id;
        if (daoSession != null && (local_verified_price__resolvedKey == null || !local_verified_price__resolvedKey.equals(__key))) {
            local_verified_price = daoSession.getPriceDao().load(__key);
            local_verified_price__resolvedKey = __key;
        }
        return local_verified_price;
    }

    public VintageStatistics getLocal_statistics() {
        // Uses the vintage's own id, so the VintageStatistics row is looked up under the same key;
        // after setId the next call reloads.
        Long __key = this.id;
        if (daoSession != null && (local_statistics__resolvedKey == null || !local_statistics__resolvedKey.equals(__key))) {
            local_statistics = daoSession.getVintageStatisticsDao().load(__key);
            local_statistics__resolvedKey = __key;
        }
        return local_statistics;
    }

    public PriceAvailability getPriceAvailability() {
        Long __key = this.id;
        if (daoSession != null && (priceAvailability__resolvedKey == null || !priceAvailability__resolvedKey.equals(__key))) {
            priceAvailability = daoSession.getPriceAvailabilityDao().load(__key);
            priceAvailability__resolvedKey = __key;
        }
        return priceAvailability;
    }

    public WineFacts getWineFacts() {
        // Keyed on wine_id like getLocal_wine but cached separately, so each of the two relations
        // reloads on its own.
        Long __key = this.wine_id;
        if (daoSession != null && (wineFacts__resolvedKey == null || !wineFacts__resolvedKey.equals(__key))) {
            wineFacts = daoSession.getWineFactsDao().load(__key);
            wineFacts__resolvedKey = __key;
        }
        return wineFacts;
    }

    public WineImage getWineImage() {
        Long __key = this.image_id;
        if (daoSession != null && (wineImage__resolvedKey == null || !wineImage__resolvedKey.equals(__key))) {
            wineImage = daoSession.getWineImageDao().load(__key);
            wineImage__resolvedKey = __key;
        }
        return wineImage;
    }
}
