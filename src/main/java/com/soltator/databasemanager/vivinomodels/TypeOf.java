package com.soltator.databasemanager.vivinomodels;

/** Whether a taste preference was declared by the user or inferred. */
public enum TypeOf {
    DECLARED, INFERRED
}
