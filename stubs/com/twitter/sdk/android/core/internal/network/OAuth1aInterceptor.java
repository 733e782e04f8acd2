package com.twitter.sdk.android.core.internal.network;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stand-in for Twitter Kit's request signer (Twitter Kit is not served): it names the app and the
 * session's token in each request's Authorization header. Twitter sign-in is not rebuilt.
 */
public class OAuth1aInterceptor implements Interceptor {
    public final TwitterSession session;
    public final TwitterAuthConfig authConfig;

    public OAuth1aInterceptor(TwitterSession session, TwitterAuthConfig authConfig) {
        this.session = session;
        this.authConfig = authConfig;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String header = "OAuth oauth_consumer_key=\"" + authConfig.consumerKey + "\", oauth_token=\""
                + (session.getAuthToken() != null ? session.getAuthToken().token : "") + "\"";
        return chain.proceed(chain.request().newBuilder().header("Authorization", header).build());
    }
}
