/*
 * Holds only the _id key of a WINE_CRITIC row, which WineCriticDao creates, reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_CRITIC. */
public class WineCritic {
    private Long id;

    public WineCritic() {
    }

    public WineCritic(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
