package gauges;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import logs.PerfLogger;
import metrics.Reading;

/** Stand-in for Firebase Performance's CPU gauge (performance monitoring is not rebuilt): it reads nothing. */
public class ReadingCollector {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Queue<Reading> readings = new ConcurrentLinkedQueue<>();

    public Reading collectReading(Timer timer) {
        return null;
    }
}
