/*
 * Holds one row of the BADGES table, whose only column is the Long primary key id.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table BADGES. */
public class Badges {
    private Long id;

    public Badges() {
    }

    public Badges(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
