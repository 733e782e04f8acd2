/*
 * One user's entry in a ranking, with the current and previous position, either of which may be
 * null.
 */
package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;

/** Backend JSON model (Gson). */
public class Rank {
    public Integer rank;
    public Integer previous_rank;
    public String description;
    public int item_view_type;
    public UserBackend user;
}
