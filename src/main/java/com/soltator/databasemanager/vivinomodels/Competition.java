/*
 * Holds one COMPETITION row, which consists solely of a nullable Long id used as the primary key.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table COMPETITION. */
public class Competition {
    private Long id;

    public Competition() {
    }

    public Competition(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
