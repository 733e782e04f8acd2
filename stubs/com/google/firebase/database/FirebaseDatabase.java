package com.google.firebase.database;

import config.ApiConfig;

/**
 * Stand-in for Firebase's Realtime Database client (not served by any registry). The database is
 * a JSON tree that the backend stand-in on this machine keeps and serves the way Firebase's REST
 * API does (GET and PUT of "/realtime/&lt;path&gt;.json"); the app's settings point at it.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final String url;

    FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        String url = ApiConfig.getBaseUrl() + "/realtime";
        if (instance == null || !instance.url.equals(url)) instance = new FirebaseDatabase(url);
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path.replaceAll("^/+|/+$", ""));
    }
}
