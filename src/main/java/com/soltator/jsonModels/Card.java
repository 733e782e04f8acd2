/*
 * Pairs a user's vintage with a vintage; either is left null when the JSON lacks it.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

/** Backend JSON model (Gson). */
public class Card {
    public UserVintageBackend user_vintage;
    public VintageBackend vintage;
}
