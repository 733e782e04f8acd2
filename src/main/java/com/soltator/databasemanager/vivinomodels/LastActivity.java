/*
 * Holds one LAST_ACTIVITY row, which has only its key; a null id lets SQLite assign one on insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table LAST_ACTIVITY. */
public class LastActivity {
    private Long id;

    public LastActivity() {
    }

    public LastActivity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
