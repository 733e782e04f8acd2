package com.google.firebase.database;

/** Stand-in for Firebase's read error (see FirebaseDatabase): why a location could not be read. */
public class DatabaseError {
    public static final int DISCONNECTED = -4;
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
