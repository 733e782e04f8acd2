package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter Kit's OAuth token, which no registry serves: the token and its secret, as a
 * signed-in Twitter session holds them. Twitter sign-in itself is not rebuilt.
 */
public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
