package connector;

import crashanalytics.CrashlyticsListener;

/** The analytics service that crash reporting registers a listener with, under an origin. */
public interface AnalyticsConnector {
    Registration register(String origin, CrashlyticsListener listener);

    interface Registration {
    }
}
