package com.soltator.jsonModels;

/** Backend JSON value (Gson). */
public enum AcquisitionSource {
    ORGANIC
}
