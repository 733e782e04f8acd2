package com.google.firebase.database;

/** Stand-in for Firebase's type token (see FirebaseDatabase): a subclass names the type a snapshot's value is read as. */
public abstract class GenericTypeIndicator<T> {
}
