/*
 * Entity for WINE_STYLE_LEVEL: a nullable id, a name and a ratings-count threshold. The threshold
 * is a primitive int, so it can never be null; after the no-argument constructor it is 0 until a
 * setter or the full constructor gives it a value.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_STYLE_LEVEL. */
public class WineStyleLevel {
    private Long id;
    private String name;
    private int thresholds_ratings_count;

    public WineStyleLevel() {
    }

    public WineStyleLevel(Long id, String name, int thresholds_ratings_count) {
        this.id = id;
        this.name = name;
        this.thresholds_ratings_count = thresholds_ratings_count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThresholds_ratings_count() {
        return thresholds_ratings_count;
    }

    public void setThresholds_ratings_count(int thresholds_ratings_count) {
        this.thresholds_ratings_count = thresholds_ratings_count;
    }
}
