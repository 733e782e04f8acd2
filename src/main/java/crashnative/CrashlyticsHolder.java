package crashnative;

import java.util.concurrent.atomic.AtomicReference;

/** Crash reporting's slot for the analytics service, filled once the service is available. */
public class CrashlyticsHolder {
    public final AtomicReference<AnalyticsHandle> component = new AtomicReference<>();
}
