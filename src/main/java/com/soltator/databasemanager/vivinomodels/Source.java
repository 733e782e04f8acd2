package com.soltator.databasemanager.vivinomodels;

/**
 * Where an inferred taste preference came from, as the backend names it in a preference's
 * "source" (kept as that text in the stored preference).
 */
public final class Source {
    public static final String RATINGS = "RATINGS";
    public static final String SCANS = "SCANS";
    public static final String LOOKUPS = "LOOKUPS";
    public static final String NOT_APPLICABLE = "NOT_APPLICABLE";

    private Source() {
    }
}
