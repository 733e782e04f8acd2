/*
 * Holds only the _id key of a VINTAGE_RANKING row, which VintageRankingDao creates, reads and
 * writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table VINTAGE_RANKING. */
public class VintageRanking {
    private Long id;

    public VintageRanking() {
    }

    public VintageRanking(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
