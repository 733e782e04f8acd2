package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for Firebase Analytics (analytics is not rebuilt): events go to the log. */
public class FirebaseAnalytics {
    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
