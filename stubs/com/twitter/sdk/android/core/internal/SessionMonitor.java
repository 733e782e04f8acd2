package com.twitter.sdk.android.core.internal;

import com.twitter.sdk.android.core.SessionManager;

/**
 * Stand-in for Twitter Kit's session checker (Twitter Kit is not served): the sessions it checks,
 * what checks one, and when the last check ran.
 */
public class SessionMonitor {
    public final MonitorState monitorState = new MonitorState();
    public final SessionManager sessionManager;
    public final SessionVerifier verifier;

    public SessionMonitor(SessionManager sessionManager, SessionVerifier verifier) {
        this.sessionManager = sessionManager;
        this.verifier = verifier;
    }

    /** Whether a check runs, and when the last one began. */
    public static class MonitorState {
        public boolean verifying;
        public long lastVerification;
    }

    /** Checks a session's credentials with the service that the given API client reaches. */
    public static class SessionVerifier {
        public final Object apiClient;

        public SessionVerifier(Object apiClient) {
            this.apiClient = apiClient;
        }
    }
}
