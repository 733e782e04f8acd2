/*
 * A wine that a search found: its name, winery, label image and type.
 */
package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class SearchWines {
    public String wine_name;
    public String winery_name;
    public android.net.Uri wine_label;
    public com.soltator.databasemanager.othermodels.WineType wine_type;
}
