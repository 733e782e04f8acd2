/*
 * Entity for WINE_RANKING holding only a nullable Long id, null until a key is assigned.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_RANKING. */
public class WineRanking {
    private Long id;

    public WineRanking() {
    }

    public WineRanking(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
