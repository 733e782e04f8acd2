package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class TopListBackend {
    public long id;
    public String name;
    
    public long getId() {
        return id;
    }
}
