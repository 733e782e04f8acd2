package com.soltator.jsonModels;

/** Backend JSON value (Gson). */
public enum Mode {
    BASIC, LISTED, PERSISTED
}
