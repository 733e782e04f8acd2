/*
 * Relays the outcome of a tweet upload to the TweetUploadService it holds. On success, the
 * service's b receives the stored session, the tag and the tweet taken from the result data; on
 * failure, its a receives the exception.
 */
package app.listeners;

import api.Callback;
import api.Session;

import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import errors.ApiException;

import models.TweetUpload;

import results.Result;

/**
 * Callback for a tweet upload attempt.
 */
public class TweetUploadCallback extends Callback<TweetUpload> {

    public final TweetUploadService service;
    public final Session callback;
    public final String tag;

    public TweetUploadCallback(TweetUploadService service,
            Session callback,
            String tag) {
        this.service = service;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onSuccess(Result<TweetUpload> result) {
        service.b(callback, tag, result.data.tweet);
    }

    @Override
    public void onFailure(ApiException exception) {
        service.a(exception);
    }
}
