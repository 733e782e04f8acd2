package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClub {
    public long id;
    public WineClubOptions options;
}
