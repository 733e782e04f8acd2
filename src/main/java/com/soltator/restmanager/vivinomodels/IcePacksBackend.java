package com.soltator.restmanager.vivinomodels;

/** Backend JSON model (Gson). */
public class IcePacksBackend {
    public java.util.List<Price> prices;

    /** The ice packs' price for carts of up to bottles_ceiling bottles. */
    public static class Price {
        public int bottles_ceiling;
    }

    public enum Support {
        FREE, PAID
    }
}
