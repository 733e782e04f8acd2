package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit's failure (Twitter Kit is not served). */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
