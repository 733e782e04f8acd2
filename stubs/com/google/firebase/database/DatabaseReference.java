package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a Realtime Database location (see FirebaseDatabase): a listener gets the value
 * read from the database over HTTP, on the main thread, or a DatabaseError when the read fails.
 * The stand-in reads once per listener and pushes no later changes; a value listener removed
 * before its read lands hears nothing.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    private static final java.util.Set<ValueEventListener> removed = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        removed.remove(listener);
        read(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        read(listener);
    }

    private void read(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(database.url + "/" + path + ".json").openConnection();
                try {
                    if (connection.getResponseCode() != 200) {
                        DatabaseError error = new DatabaseError(connection.getResponseCode(), connection.getResponseMessage());
                        deliver(main, listener, heard -> heard.onCancelled(error));
                        return;
                    }
                    JsonElement value = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
                    DataSnapshot snapshot = new DataSnapshot(value);
                    deliver(main, listener, heard -> heard.onDataChange(snapshot));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                deliver(main, listener, heard -> heard.onCancelled(new DatabaseError(DatabaseError.DISCONNECTED, String.valueOf(e.getMessage()))));
            }
        }, "realtime-database").start();
    }

    /** Hands the listener what the read gave, on the main thread, unless it was removed meanwhile. */
    private static void deliver(Handler main, ValueEventListener listener, java.util.function.Consumer<ValueEventListener> call) {
        main.post(() -> {
            if (!removed.contains(listener)) call.accept(listener);
        });
    }
}
