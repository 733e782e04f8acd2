/*
 * Holds one GRAPE_TO_REGION row, which is only a nullable Long key that GrapeToRegionDao reads and
 * writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE_TO_REGION. */
public class GrapeToRegion {
    private Long id;

    public GrapeToRegion() {
    }

    public GrapeToRegion(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
