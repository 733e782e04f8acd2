package com.google.firebase.perf.config;

/**
 * Stand-in for Firebase Performance's remote settings (performance monitoring is not rebuilt): a
 * holds the outcome of a fetch that was activated, b the failure of one.
 */
public class RemoteConfigManager {
    public Boolean activated;
    public Exception lastFailure;

    public static void a(RemoteConfigManager manager, Boolean activated) {
        manager.activated = activated;
    }

    public static void b(RemoteConfigManager manager, Exception failure) {
        manager.lastFailure = failure;
    }
}
