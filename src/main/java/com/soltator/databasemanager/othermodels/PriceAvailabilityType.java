package com.soltator.databasemanager.othermodels;

/** The kind of a market price or median. */
public enum PriceAvailabilityType {
    xdo, vc
}
