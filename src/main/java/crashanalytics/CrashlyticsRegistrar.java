package crashanalytics;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.ListenerGroup;
import breadcrumbs.TimedSender;
import listeners.Listener;

/** Crash reporting's link to analytics: listeners waiting for it, then the receiver and sender. */
public class CrashlyticsRegistrar {
    public final List<Listener> pendingListeners = new ArrayList<>();
    public ListenerGroup receiver;
    public TimedSender logger;
}
