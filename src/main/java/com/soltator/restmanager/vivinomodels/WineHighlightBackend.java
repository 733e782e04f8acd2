package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class WineHighlightBackend {
    public long vintage_id;
}
