package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class PlaceBackend {
    private Long local_id;
    /** The backend's id of the place, and its name. */
    public Long id;
    public String name;

    public Long getLocal_id() {
        return local_id;
    }

    public void setLocal_id(Long local_id) {
        this.local_id = local_id;
    }
}
