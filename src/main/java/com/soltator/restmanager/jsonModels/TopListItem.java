/*
 * One entry of a top list, as getTopListItems returns them: the vintage, and the boxed id of its
 * list, which may be null.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

/** Backend JSON model (Gson). */
public class TopListItem {
    private com.soltator.restmanager.vivinomodels.VintageBackend vintage;
    @SerializedName("top_list_id")
    private Long topListId;

    public com.soltator.restmanager.vivinomodels.VintageBackend getVintage() {
        return vintage;
    }

    public Long getTopListId() {
        return topListId;
    }
}
