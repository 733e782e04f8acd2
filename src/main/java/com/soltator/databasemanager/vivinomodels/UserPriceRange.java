/*
 * Holds one USER_PRICE_RANGE row, which has only a nullable primary key id.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_PRICE_RANGE. */
public class UserPriceRange {
    private Long id;

    public UserPriceRange() {
    }

    /**
     * A null id marks an entity that has no row yet.
     */
    public UserPriceRange(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
