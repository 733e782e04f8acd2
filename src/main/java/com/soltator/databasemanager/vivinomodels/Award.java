/*
 * Holds one AWARD row, of which only the nullable Long key is stored.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table AWARD. */
public class Award {
    private Long id;

    public Award() {
    }

    public Award(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
