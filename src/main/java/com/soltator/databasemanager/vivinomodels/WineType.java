/*
 * Holds only the nullable id key of one WINE_TYPE row.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_TYPE. */
public class WineType {
    private Long id;

    public WineType() {
    }

    public WineType(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
