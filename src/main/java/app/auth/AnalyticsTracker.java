package app.auth;

/** Receives the app's analytics events for experiments (the experiment tracker). */
public interface AnalyticsTracker {
}
