/*
 * Holds only the nullable Long id that PlanDao uses as the key of a PLAN row.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table PLAN. */
public class Plan {
    private Long id;

    public Plan() {
    }

    public Plan(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
