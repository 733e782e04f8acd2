/*
 * Holds just the nullable Long id of a NOTIFICATION_PARAMETERS row; NotificationParametersDao sets
 * it from the rowid after an insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table NOTIFICATION_PARAMETERS. */
public class NotificationParameters {
    private Long id;

    public NotificationParameters() {
    }

    public NotificationParameters(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
