/*
 * Carries only the nullable Long id of a NOTIFICATION row, which stays null until set or written
 * back by NotificationDao after an insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table NOTIFICATION. */
public class Notification {
    private Long id;

    public Notification() {
    }

    public Notification(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
