package com.soltator.databasemanager.othermodels;

/** The kind of user content that a report is about. */
public enum UGCReportObjectType {
    COMMENT
}
