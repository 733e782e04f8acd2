package com.soltator.databasemanager.vivinomodels;

/** The group a wine preference belongs to. */
public enum WinePreferenceGroup {
    INTERESTED, UNINTERESTED, WINE_TYPES
}
