package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class PlaceBackend {
    private Long local_id;
    
    public Long getLocal_id() {
        return local_id;
    }
}
