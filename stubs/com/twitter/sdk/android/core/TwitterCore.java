package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit's entry point (Twitter Kit is not served): its one session store. */
public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();
    private final SessionManager sessionManager = new SessionManager();
    private final TwitterAuthConfig authConfig = new TwitterAuthConfig("", "");

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterAuthConfig getAuthConfig() {
        return authConfig;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
