package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class ActivityItemBase {
    public long id;
    public com.soltator.databasemanager.othermodels.ActivityVerb verb;
}
