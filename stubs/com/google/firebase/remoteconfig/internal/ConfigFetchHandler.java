package com.google.firebase.remoteconfig.internal;

/** Stand-in for Firebase Remote Config's fetch handler (Remote Config is not served): a fetch's answer. */
public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
