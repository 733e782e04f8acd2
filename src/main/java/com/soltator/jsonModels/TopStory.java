package com.soltator.jsonModels;

/** Backend JSON model (Gson): a story at the top of the feed, told by one of its activities. */
public class TopStory {
    public ActivityItem activity;
}
