/*
 * Holds one GRAPE_TO_VINTAGE row, which is only a nullable Long key that GrapeToVintageDao reads
 * and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE_TO_VINTAGE. */
public class GrapeToVintage {
    private Long id;

    public GrapeToVintage() {
    }

    public GrapeToVintage(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
