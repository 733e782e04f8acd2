package reporting;

import java.util.concurrent.Executor;

/** A report callback that tells its listener on the given executor. */
public class ScheduledCallback implements ReportBridge.Callback {
    public final Executor executor;
    public final Object listener;

    public ScheduledCallback(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
