package metrics;

import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger;
import traces.Trace;

/** Collects performance samples, one for each timer it is handed. */
public class TraceCollector {
    public static final Logger logger = new Logger("TraceCollector");
    public final List<Trace> traces = new CopyOnWriteArrayList<>();

    /** A sample at the timer's moment; null for no timer. */
    public Trace createTrace(Timer timer) {
        return timer == null ? null : new Trace(timer.micros);
    }
}
