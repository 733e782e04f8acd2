package com.soltator.restmanager.vivinomodels;

import java.util.Date;

/** Backend JSON model (Gson). */
public class ReviewBackend {
    public long id;
    public String note;
    public Date created_at;
    public UserBackend user;
    
    public String getNote() {
        return note;
    }
    
    public Date getCreated_at() {
        return created_at;
    }
}
