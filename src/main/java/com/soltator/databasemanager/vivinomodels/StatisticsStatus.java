package com.soltator.databasemanager.vivinomodels;

/** The status of rating statistics, stored by its name. */
public enum StatisticsStatus {
    BELOW_THRESHOLD
}
