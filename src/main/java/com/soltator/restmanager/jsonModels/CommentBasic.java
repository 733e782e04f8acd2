/*
 * One comment on a feed activity, as getActivityComments lists them: its text, time and writer.
 */
package com.soltator.restmanager.jsonModels;

import com.soltator.restmanager.vivinomodels.UserBackend;
import java.util.Date;

/** Backend JSON model (Gson). */
public class CommentBasic {
    public long id;
    public String text;
    public Date created_at;
    public UserBackend user;
}
