package com.google.firebase.appindexing;

/** Stand-in for Firebase App Indexing's action (app indexing is not served nor rebuilt): a user action on the app's content. */
public class Action {
}
