package com.soltator.models;

import android.graphics.Color;

/** The colour pairs (background, text) of section headers. */
public enum ColorSet {
    TRANSPARENT(Color.TRANSPARENT, 0xFF1E1E1E);

    public final int background;
    public final int text;

    ColorSet(int background, int text) {
        this.background = background;
        this.text = text;
    }
}
