package com.soltator.databasemanager.vivinomodels;

/** The kinds of taste object a user rates or prefers: grapes, regions, wine styles. */
public enum ObjectTypeId {
    GRAPE, REGION, STYLE
}
