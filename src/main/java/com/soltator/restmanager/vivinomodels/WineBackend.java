package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class WineBackend {
    public long id;
    public String name;
    public WineBackend winery;
    public Long style_id;
    
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getStyle_id() {
        return style_id;
    }
}
