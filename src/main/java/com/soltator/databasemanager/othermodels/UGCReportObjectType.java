package com.soltator.databasemanager.othermodels;

/** The kind of user content that a report is about, with the name it is tracked under. */
public enum UGCReportObjectType {
    COMMENT("Comment", "comment");

    private final String entityName;
    private final String key;

    UGCReportObjectType(String entityName, String key) {
        this.entityName = entityName;
        this.key = key;
    }

    /** The object type that a report names to the backend. */
    public String getKey() {
        return key;
    }

    public String getEntityNameForTracking() {
        return entityName;
    }
}
