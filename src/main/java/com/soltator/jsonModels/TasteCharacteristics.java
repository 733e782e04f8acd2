package com.soltator.jsonModels;

import java.util.List;

/** Backend JSON model (Gson). */
public class TasteCharacteristics {
    public List<Flavor> flavor;
}
