package app.util;

/** How a feed row writes an activity's date. */
public enum DateStyle {
    SHORT
}
