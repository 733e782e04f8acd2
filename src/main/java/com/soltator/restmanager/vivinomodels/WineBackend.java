/*
 * A wine as the backend sends it, with its style, type, region and grapes.
 */
package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class WineBackend {
    public long id;
    public String name;
    /**
     * The winery is read into the same WineBackend type, so its id and name come through the same
     * getters.
     */
    public WineBackend winery;
    /**
     * Boxed, so it is null when the JSON has no style.
     */
    public Long style_id;
    public com.soltator.databasemanager.othermodels.WineType type_id;
    public com.soltator.databasemanager.vivinomodels.Region region;
    /** The wine's grapes, when the backend sends them. */
    public java.util.List<com.soltator.databasemanager.vivinomodels.Grape> grapes;
    
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getStyle_id() {
        return style_id;
    }

    public com.soltator.databasemanager.othermodels.WineType getType_id() {
        return type_id;
    }
}
