package com.soltator.models;

import android.graphics.Color;

/** The colour pairs (background, text) of section headers. */
public enum ColorSet {
    TRANSPARENT(Color.TRANSPARENT, 0xFF1E1E1E),
    // The tried list's level headers.
    CORK(0xFFE8D5B5, 0xFF1E1E1E),
    CASETTA(0xFFD9C2E0, 0xFF1E1E1E),
    GRAPEVINE(0xFFCDE3C1, 0xFF1E1E1E),
    BARREL(0xFF8D6E63, 0xFFFFFFFF);

    public final int background;
    public final int text;

    ColorSet(int background, int text) {
        this.background = background;
        this.text = text;
    }
}
