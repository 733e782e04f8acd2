package breadcrumbs;

import java.util.concurrent.TimeUnit;

import compat.AnalyticsBridge;

/** Sends crash-reporting events through the bridge, waiting at most the timeout for each. */
public class TimedSender {
    public final AnalyticsBridge bridge;
    public final long timeoutMillis;

    public TimedSender(AnalyticsBridge bridge, int timeout, TimeUnit unit) {
        this.bridge = bridge;
        this.timeoutMillis = unit.toMillis(timeout);
    }
}
