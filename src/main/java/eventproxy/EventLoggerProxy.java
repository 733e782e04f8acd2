package eventproxy;

import eventlog.EventLogger;

/** Stands between crash reporting and analytics: events logged through it go to the logger it holds. */
public class EventLoggerProxy {
    public final EventLogger logger;

    public EventLoggerProxy(EventLogger logger) {
        this.logger = logger;
    }
}
