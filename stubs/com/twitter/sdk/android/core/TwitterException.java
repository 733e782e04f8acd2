package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit's failure (no registry serves it). */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
