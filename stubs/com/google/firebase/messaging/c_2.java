package com.google.firebase.messaging;

/** Stand-in for Firebase messaging's connection to its service (messaging is not served): a_2 is one pending request. */
public final class c_2 {
    public static final class a_2 {
        public boolean finished;

        /** Finishes the request. */
        public void a() {
            finished = true;
            b_2.b++;
        }
    }
}
