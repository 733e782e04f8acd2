package com.soltator.jsonModels;

/** Backend JSON model (Gson). */
public class FlavorKeyword implements java.io.Serializable {
    public String name;
    public int count;
}
