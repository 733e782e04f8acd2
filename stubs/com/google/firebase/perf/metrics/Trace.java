package com.google.firebase.perf.metrics;

import android.util.Log;

/** Stand-in for Firebase Performance's trace (performance monitoring is not rebuilt): a timed span, logged when it stops. */
public class Trace {
    private final String name;
    private long started;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        started = System.nanoTime();
    }

    public void stop() {
        Log.i("Trace", name + " took " + (System.nanoTime() - started) / 1000000 + " ms");
    }
}
