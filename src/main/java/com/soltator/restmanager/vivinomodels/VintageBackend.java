/*
 * A vintage as the backend sends it: its id, its wine's id, name and year, label image, wine and
 * statistics.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class VintageBackend {
    public long id;
    public long wine_id;
    public String name;
    /**
     * The year is text, not a number, as it is in PriceAvailabilityBackend.
     */
    public String year;
    public WineImageBackend image;
    public WineBackend wine;
    public com.soltator.databasemanager.othermodels.Statistics statistics;
    
    public long getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public long getWine_id() {
        return wine_id;
    }
}
