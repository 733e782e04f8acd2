package com.soltator.restmanager.jsonModels;

/** Backend JSON model (Gson). */
public class MixedContent {
    public MixedCaseItem item;
    public int quantity;
}
