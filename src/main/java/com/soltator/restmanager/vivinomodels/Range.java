package com.soltator.restmanager.vivinomodels;

/** A price band, from minimum to maximum. */
public class Range {
    public int minimum;
    public int maximum;
}
