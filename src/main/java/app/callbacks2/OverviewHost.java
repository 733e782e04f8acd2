package app.callbacks2;

import java.util.concurrent.ExecutorService;

import reporting.ReportBridge;

/** Registered for new reports: tells its listener on its executor. */
public class OverviewHost {
    public final ExecutorService executor;
    public final ReportBridge.Listener listener;
    public final int kind;

    public OverviewHost(ExecutorService executor, ReportBridge.Listener listener, int kind) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
    }
}
