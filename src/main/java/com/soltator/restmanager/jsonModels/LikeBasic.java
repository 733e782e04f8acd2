/*
 * One like of a feed activity, as getActivityLikes returns them: when, and by which user.
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;
import java.util.Date;

/** Backend JSON model (Gson). */
public class LikeBasic {
    public long id;
    public Date created_at;
    public UserBackend user;
}
