package com.google.firebase.perf.session.gauges;

/** Stand-in for Firebase Performance's gauge collector (performance monitoring is not rebuilt): it logs nothing. */
public class GaugeManager {
    public static void c(GaugeManager manager, String sessionId, kc.d_2 appState) {
    }
}
