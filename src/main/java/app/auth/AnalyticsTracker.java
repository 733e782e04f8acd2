package app.auth;

/** Receives the app's analytics events for experiments (the experiment tracker). */
public interface AnalyticsTracker {
    /** A whole-number setting of the experiments; defaultValue where none is given. */
    default Integer getInteger(String key, int defaultValue) {
        return defaultValue;
    }
}
