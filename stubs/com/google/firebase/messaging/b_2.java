package com.google.firebase.messaging;

/** Stand-in for Firebase messaging's service binding (messaging is not served): b is how many requests it has finished. */
public final class b_2 {
    public static int b;
}
