package com.soltator.jsonModels;

import com.soltator.databasemanager.vivinomodels.ActivityStatistics;

/** Backend JSON model (Gson): one activity of a feed. */
public class ActivityItem {
    public long id;
    public ActivityStatistics statistics;
}
