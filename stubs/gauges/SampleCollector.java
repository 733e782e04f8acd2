package gauges;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import logs.PerfLogger;
import metrics.Sample;

/** Stand-in for Firebase Performance's memory gauge (performance monitoring is not rebuilt): it samples nothing. */
public class SampleCollector {
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final Queue<Sample> samples = new ConcurrentLinkedQueue<>();

    public Sample collectSample(Timer timer) {
        return null;
    }
}
