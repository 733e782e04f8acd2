package com.soltator.databasemanager.othermodels;

/** Who may see a user's profile. */
public enum UserVisibility {
    none, authorized, all
}
