package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClub {
    public long id;
    public WineClubOptions options;
    /** The signed-in user's subscription to this club, where the user's clubs are listed. */
    public WineClubSubscriptionInfo subscription;
}
