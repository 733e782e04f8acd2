package com.google.firebase.perf.util;

/** Stand-in for Firebase Performance's timer (performance monitoring is not rebuilt): the moment it was made. */
public class Timer {
    public final long micros = System.nanoTime() / 1000;
}
