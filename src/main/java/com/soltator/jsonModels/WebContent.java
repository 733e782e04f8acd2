/*
 * A piece of web content read by Gson: its id, title and url, exposed only through getters.
 */
package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WebContent {
    private long id;
    private String title;
    private String url;
    
    public long getId() {
        return id;
    }
    
    public String getTitle() {
        return title;
    }
    
    public String getUrl() {
        return url;
    }
}
