package com.soltator.databasemanager.othermodels;

/** The type of a wine. */
public enum WineType {
    UNKNOWN, RED, WHITE, SPARKLING, ROSE, DESSERT, FORTIFIED
}
