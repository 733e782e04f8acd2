package com.twitter.sdk.android.tweetcomposer;

import api.Session;
import errors.ApiException;

/** Stand-in for Twitter Kit's tweet upload service (Twitter Kit is not served): nothing is sent. */
public class TweetUploadService {
    public void b(Session session, String tag, Object tweet) {
    }

    public void a(ApiException exception) {
    }
}
