/*
 * Represents one CELLAR_HISTORY row; the nullable Long id is both its only data and its primary
 * key.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table CELLAR_HISTORY. */
public class CellarHistory {
    private Long id;

    public CellarHistory() {
    }

    public CellarHistory(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
