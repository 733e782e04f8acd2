package com.soltator.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class Flavor implements java.io.Serializable {
    public String group;
    public List<FlavorKeyword> primary_keywords;
}
