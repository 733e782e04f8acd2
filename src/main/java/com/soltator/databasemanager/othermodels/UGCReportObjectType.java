package com.soltator.databasemanager.othermodels;

/** The kind of user content that a report is about, with the name it is tracked under. */
public enum UGCReportObjectType {
    COMMENT("Comment");

    private final String entityName;

    UGCReportObjectType(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityNameForTracking() {
        return entityName;
    }
}
