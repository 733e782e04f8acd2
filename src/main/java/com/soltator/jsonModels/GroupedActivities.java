package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class GroupedActivities {
    /** The activity that tells the group's story, if it has one. */
    public ActivityItem story;
}
