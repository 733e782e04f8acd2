package com.google.android.gms.internal.measurement;

/** Stand-in for a flag of Google's measurement library (analytics, not rebuilt): it is off. */
public final class zzpy {
    private zzpy() {
    }

    public static boolean zzc() {
        return false;
    }
}
