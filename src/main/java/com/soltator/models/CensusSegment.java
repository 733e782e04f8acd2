package com.soltator.models;

import java.util.Map;

/** One group of users a census is for: whether it is on, and its survey in each country, by country code. */
public class CensusSegment {
    public boolean enabled;
    public Map<String, String> countries;
}
