package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class Range {
    public double minimum;
    public double maximum;
}
