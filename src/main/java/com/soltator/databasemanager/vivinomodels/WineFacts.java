/*
 * Plain holder for a single nullable id, which WineFactsDao binds, reads back and fills in after
 * insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_FACTS. */
public class WineFacts {
    private Long id;

    public WineFacts() {
    }

    public WineFacts(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
