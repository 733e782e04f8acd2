package com.google.firebase.messaging;

/**
 * Stand-in for Firebase messaging's entry point (messaging is not served). Push messaging is not
 * rebuilt: auto-init is off until a caller turns it on, and a sync only counts the requests.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private boolean autoInitEnabled;
    public int syncRequests;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public void startSyncIfNecessary() {
        syncRequests++;
    }
}
