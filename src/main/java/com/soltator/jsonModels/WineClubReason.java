package com.soltator.jsonModels;

import java.io.Serializable;
import java.util.ArrayList;

/** Backend JSON model (Gson): a reason to skip a wine club box or leave the club, with its finer reasons. */
public class WineClubReason implements Serializable {
    public long id;
    public String name;
    public ArrayList<WineClubReason> sub_reasons;
}
