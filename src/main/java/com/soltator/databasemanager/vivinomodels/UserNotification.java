/*
 * Holds one USER_NOTIFICATION row, which has only a nullable primary key id.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table USER_NOTIFICATION. */
public class UserNotification {
    private Long id;

    public UserNotification() {
    }

    /**
     * A null id marks an entity that has no row yet.
     */
    public UserNotification(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
