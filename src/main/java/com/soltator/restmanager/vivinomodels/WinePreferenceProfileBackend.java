/*
 * The answer of getWinePreferenceProfile: a user's preferences split into interested, uninterested
 * and wine-type lists.
 */
package com.soltator.restmanager.vivinomodels;

import java.util.List;

/** Backend JSON model (Gson). */
public class WinePreferenceProfileBackend {
    public List<UserWinePreferenceBackend> interested;
    public List<UserWinePreferenceBackend> uninterested;
    public List<UserWinePreferenceBackend> wineTypes;
}
