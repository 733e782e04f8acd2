package com.google.firebase.perf.session;

import java.util.UUID;

/** Stand-in for Firebase Performance's session (performance monitoring is not rebuilt): an id and when it began. */
public class PerfSession {
    public final String sessionId = UUID.randomUUID().toString().replace("-", "");
    public final long startMillis = System.currentTimeMillis();
}
