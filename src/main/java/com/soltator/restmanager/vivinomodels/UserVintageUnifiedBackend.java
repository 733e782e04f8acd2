package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.UserContext;

/** Backend JSON model (Gson): one of a user's wines, with its vintage, label photo, review and feed activity. */
public class UserVintageUnifiedBackend {
    public Long id;
    public VintageBackend vintage;
    public WineImageBackend image;
    public Long label_id;
    public ReviewBackend review;
    /** The wine's feed activity; 0 or below when it has none. */
    @SerializedName("activity_id")
    public long activityId;
    @SerializedName("user_context")
    public UserContext userContext;

    public Long getId() {
        return id;
    }
}
