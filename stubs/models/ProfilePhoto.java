package models;

/** Stand-in for Twitter Kit's user, whose photo the tweet composer shows (Twitter Kit is not served). */
public class ProfilePhoto {
}
