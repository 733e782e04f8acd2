package perf;

import com.google.firebase.perf.metrics.Trace;

/** Times the app's slow loads with performance traces. */
public final class PerformanceMonitor {
    private PerformanceMonitor() {
    }

    /** A trace of the given name, already started. */
    public static Trace startTrace(String name) {
        Trace trace = Trace.create(name);
        trace.start();
        return trace;
    }
}
