/*
 * Holds one VINTAGE_STATISTICS row: its _id key, an average rating, a rating count and a
 * StatisticsStatus. Every field is a boxed type, so a NULL column can stay null.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table VINTAGE_STATISTICS. */
public class VintageStatistics {
    private Long id;
    private Float ratings_average;
    private Integer ratings_count;
    /**
     * Stored in the table as the constant's name text, so renaming a StatisticsStatus constant
     * stops existing rows from being read back.
     */
    private StatisticsStatus status;

    public VintageStatistics() {
    }

    public VintageStatistics(Long id, Float ratings_average, Integer ratings_count, StatisticsStatus status) {
        this.id = id;
        this.ratings_average = ratings_average;
        this.ratings_count = ratings_count;
        this.status = status;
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

    public Integer getRatings_count() {
        return ratings_count;
    }

    public void setRatings_count(Integer ratings_count) {
        this.ratings_count = ratings_count;
    }

    public StatisticsStatus getStatus() {
        return status;
    }

    public void setStatus(StatisticsStatus status) {
        this.status = status;
    }
}
