package com.soltator.wine_adventure.models;

import java.util.ArrayList;
import java.util.List;

/** A chapter of a wine adventure: its bands of wines. */
public class Chapter {
    public List<WineBand> bands = new ArrayList<>();
}
