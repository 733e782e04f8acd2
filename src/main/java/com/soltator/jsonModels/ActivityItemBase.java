package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.ActivityVerb;

/** Backend JSON model (Gson): what every feed activity has, its id, its object's type and its verb. */
public class ActivityItemBase {
    public long id;
    public ActivityObjectType object_type;
    public ActivityVerb verb;
}
