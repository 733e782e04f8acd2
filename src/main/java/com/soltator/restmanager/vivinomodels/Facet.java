package com.soltator.restmanager.vivinomodels;

import java.util.HashMap;
import java.util.Map;

/** Backend JSON model (Gson): the number of wines for each value of a filter. */
public class Facet {
    public final Map<String, Integer> counts = new HashMap<>();
}
