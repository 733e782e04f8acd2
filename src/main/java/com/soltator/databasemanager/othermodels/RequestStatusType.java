package com.soltator.databasemanager.othermodels;

/** The state of a friend request. */
public enum RequestStatusType {
    none, pending, ignored
}
