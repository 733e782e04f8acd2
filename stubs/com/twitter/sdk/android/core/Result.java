package com.twitter.sdk.android.core;

/** Stand-in for Twitter Kit's request result (no registry serves it): the data that came back. */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
