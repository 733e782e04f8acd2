package kc;

/** Stand-in for Firebase Performance's application process state (performance monitoring is not rebuilt). */
public enum d_2 {
    FOREGROUND, BACKGROUND
}
