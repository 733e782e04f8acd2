package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit's result callback (Twitter Kit is not served): one of the two is called. */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
