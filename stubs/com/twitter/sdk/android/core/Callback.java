package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's result callback, which no registry serves: it hears the outcome of a
 * Twitter request such as signing in. Twitter sign-in itself is not rebuilt.
 */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
