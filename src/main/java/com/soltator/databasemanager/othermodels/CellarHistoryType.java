package com.soltator.databasemanager.othermodels;

/** The kind of a cellar history entry, stored by its name. */
public enum CellarHistoryType {
    add, consume
}
