package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class FlavorKeyword {
    public String name;
    public int count;
}
