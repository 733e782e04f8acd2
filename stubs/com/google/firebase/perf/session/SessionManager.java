package com.google.firebase.perf.session;

import android.content.Context;

/**
 * Stand-in for Firebase Performance's session keeper (performance monitoring is not rebuilt): it
 * keeps the current session and the application context that gauges would be read in; d starts
 * gauge collection for a session, which here only records both.
 */
public class SessionManager {
    public PerfSession perfSession = new PerfSession();
    public Context appContext;

    public static void d(SessionManager manager, Context context, PerfSession session) {
        manager.appContext = context.getApplicationContext();
        manager.perfSession = session;
    }
}
