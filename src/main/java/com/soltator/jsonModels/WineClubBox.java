package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClubBox {
    public long id;
    public BoxStatus status;
    public java.util.Date scheduledFor;
}
