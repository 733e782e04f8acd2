/*
 * Holds the nullable id key of a WINERY_GROUP row, the table's only column.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINERY_GROUP. */
public class WineryGroup {
    private Long id;

    public WineryGroup() {
    }

    public WineryGroup(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
