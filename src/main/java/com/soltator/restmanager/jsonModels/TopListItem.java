package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class TopListItem {
    private com.soltator.databasemanager.vivinomodels.Vintage vintage;

    public com.soltator.databasemanager.vivinomodels.Vintage getVintage() {
        return vintage;
    }
}
