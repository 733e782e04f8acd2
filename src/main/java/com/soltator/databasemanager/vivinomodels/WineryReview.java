/*
 * Holds the nullable id key of a WINERY_REVIEW row, its table's only column.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINERY_REVIEW. */
public class WineryReview {
    private Long id;

    public WineryReview() {
    }

    public WineryReview(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
