package com.soltator.restmanager.vivinomodels;

import com.soltator.jsonModels.FlavorKeyword;

/** Backend JSON model (Gson). */
public class FlavorKeywordAndGroup {
    public FlavorKeyword flavorKeyword;
    public String group;
}
