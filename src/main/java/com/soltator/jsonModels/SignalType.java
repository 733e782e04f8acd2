package com.soltator.jsonModels;

/** The kinds of signal that the app sends about a user's taste. */
public class SignalType {
    public enum Name {
        MFY_WINE_POS, UGC_REPORT, UWP_GRAPE_LOOKUP, UWP_GRAPE_TYPE_NEG, UWP_GRAPE_TYPE_POS, UWP_REGIONAL_STYLE_NEG,
        UWP_REGIONAL_STYLE_POS, UWP_STYLE_LOOKUP, UWP_WINE_POS, UWP_WINE_PRICE, UWP_WINE_REGION_NEG, UWP_WINE_REGION_POS
    }
}
