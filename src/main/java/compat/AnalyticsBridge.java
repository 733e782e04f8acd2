package compat;

import connector.AnalyticsConnector;

/** Hands crash-reporting events to the analytics service. */
public class AnalyticsBridge {
    public final AnalyticsConnector connector;

    public AnalyticsBridge(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
