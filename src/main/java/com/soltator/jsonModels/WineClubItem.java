package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class WineClubItem {
}
