/*
 * Holds one GRAPE_TO_COUNTRY row, which is only a nullable Long key that GrapeToCountryDao reads
 * and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE_TO_COUNTRY. */
public class GrapeToCountry {
    private Long id;

    public GrapeToCountry() {
    }

    public GrapeToCountry(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
