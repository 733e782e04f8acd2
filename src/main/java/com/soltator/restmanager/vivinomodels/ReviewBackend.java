package com.soltator.restmanager.vivinomodels;

import java.util.Date;

/** Backend JSON model (Gson). */
public class ReviewBackend {
    public long id;
    public String note;
    public Date created_at;
    public UserBackend user;
    public Float rating;
    /** The review's feed activity, with its likes and comments. */
    public com.soltator.jsonModels.ActivityItem activity;
    
    public String getNote() {
        return note;
    }
    
    public Date getCreated_at() {
        return created_at;
    }
}
