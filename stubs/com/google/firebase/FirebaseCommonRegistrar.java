package com.google.firebase;

/** Stand-in for Firebase's platform-info registrar (no served version holds it): safe user-agent values. */
public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
