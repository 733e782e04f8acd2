package com.soltator.jsonModels.WineAdventure;

import java.util.List;

/** Backend JSON model (Gson). */
public class UserAdventures {
    public List<Object> adventures;
}
