package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class IcePacksBackend {
    public enum Support {
        FREE, PAID
    }
}
