/*
 * Pairs a flavor keyword with the name of its group; both constructors end up setting the name as
 * text.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.jsonModels.FlavorKeyword;

/** Backend JSON model (Gson). */
public class FlavorKeywordAndGroup {
    public FlavorKeyword flavorKeyword;
    public String group;

    public FlavorKeywordAndGroup(FlavorKeyword flavorKeyword, String group) {
        this.flavorKeyword = flavorKeyword;
        this.group = group;
    }

    public FlavorKeywordAndGroup(FlavorKeyword flavorKeyword, FlavorGroup group) {
        // Takes the group's name, or null when no group is given, so a null group doesn't throw.
        this(flavorKeyword, group != null ? group.name : null);
    }
}
