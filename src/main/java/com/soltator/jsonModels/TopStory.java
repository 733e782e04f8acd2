package com.soltator.jsonModels;

/** Backend JSON model (Gson): a story at the top of the feed, told by one of its activities. */
public class TopStory {
    public ActivityItem activity;
    /** What the story is about. */
    public Type type;
    /** The activities the story gathers. */
    public java.util.List<com.soltator.databasemanager.vivinomodels.Activity> activityItems;

    /** The kinds of top story: a user who scanned many wines. */
    public enum Type {
        @com.google.gson.annotations.SerializedName("scan_crazy") SCAN_CRAZY;

        /** The story's kind as analytics reports it. */
        public String getTrackingTypeName() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }
}
