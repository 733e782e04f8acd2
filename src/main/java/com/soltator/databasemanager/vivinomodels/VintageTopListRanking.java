/*
 * Holds only the _id key of a VINTAGE_TOP_LIST_RANKING row, which VintageTopListRankingDao
 * creates, reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table VINTAGE_TOP_LIST_RANKING. */
public class VintageTopListRanking {
    private Long id;

    public VintageTopListRanking() {
    }

    public VintageTopListRanking(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
