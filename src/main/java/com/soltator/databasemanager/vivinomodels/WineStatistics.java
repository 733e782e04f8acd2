/*
 * Entity for WINE_STATISTICS: a nullable Long id and a nullable Float ratings average, where null
 * means the column holds NULL rather than zero.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_STATISTICS. */
public class WineStatistics {
    private Long id;
    private Float ratings_average;

    public WineStatistics() {
    }

    public WineStatistics(Long id, Float ratings_average) {
        this.id = id;
        this.ratings_average = ratings_average;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getRatings_average() {
        return ratings_average;
    }

    public void setRatings_average(Float ratings_average) {
        this.ratings_average = ratings_average;
    }
}
