/*
 * Holds one GRAPE_TO_WINE_STYLE row, which is only a nullable Long key that GrapeToWineStyleDao
 * reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE_TO_WINE_STYLE. */
public class GrapeToWineStyle {
    private Long id;

    public GrapeToWineStyle() {
    }

    public GrapeToWineStyle(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
