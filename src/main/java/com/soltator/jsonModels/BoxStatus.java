/*
 * Lists the states of a box; each gives its name in lower case for tracking.
 */
package com.soltator.jsonModels;

/** Backend JSON value (Gson). */
public enum BoxStatus {
    BUILDING, SCHEDULED, READY, PREVIEW_ERROR, ISSUE_GENERATION, SKIPPED, SHIPPED, DELIVERED;

    public String getTrackingName() {
        // Locale.US keeps the lowering the same on every device; SCHEDULED gives "scheduled".
        return name().toLowerCase(java.util.Locale.US);
    }
}
