/*
 * Holds only the nullable Long id of a NOTIFICATION_STATUS row; NotificationStatusDao fills it in
 * after an insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table NOTIFICATION_STATUS. */
public class NotificationStatus {
    private Long id;

    public NotificationStatus() {
    }

    public NotificationStatus(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
