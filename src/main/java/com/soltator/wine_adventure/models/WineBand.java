package com.soltator.wine_adventure.models;

/** One band of wines in a wine adventure chapter; its wines are made ready before the chapter shows. */
public class WineBand {
}
