package crashanalytics;

import breadcrumbs.ListenerGroup;
import breadcrumbs.TimedSender;

/** Crash reporting's listener on the analytics service: where events go and how they are sent. */
public class CrashlyticsListener {
    public ListenerGroup receiver;
    public TimedSender logger;
}
