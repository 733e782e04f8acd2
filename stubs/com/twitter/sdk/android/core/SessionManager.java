package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's session store (Twitter Kit is not served). Twitter sign-in is not
 * rebuilt, so no session is ever made active: there is none.
 */
public class SessionManager {
    public TwitterSession getActiveSession() {
        return null;
    }

    /** Reads the stored sessions back in, once: none are stored. */
    public void restoreAllSessionsIfNecessary() {
    }

    /** Every signed-in session by user id: none. */
    public java.util.Map<Long, TwitterSession> getSessionMap() {
        return java.util.Collections.emptyMap();
    }
}
