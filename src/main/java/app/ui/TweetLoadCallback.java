/*
 * Receives the outcome of loading one tweet by id and, on success, hands the loaded tweet model to
 * the tweet view it was created for. The view and id are fixed at construction.
 */
package app.ui;

import com.google.android.play.core.assetpacks.TweetLogger;
import com.twitter.sdk.android.tweetui.BaseTweetView;

import api.Callback;
import errors.ApiException;
import results.Result;
import tweetcore.TweetLogs;
import tweetmodels.TweetModel;

import java.util.Locale;
import java.util.Objects;

public class TweetLoadCallback extends Callback<TweetModel> {
    public final BaseTweetView tweetView;
    public final long tweetId;

    public TweetLoadCallback(BaseTweetView tv2, long tweetId) {
        tweetView = tv2;
        this.tweetId = tweetId;
    }

    @Override
    public void onFailure(ApiException exception) {
        TweetLogger logger = TweetLogs.getLogger();
        String.format(Locale.ENGLISH, "loadTweet failure for Tweet Id %d.", Long.valueOf(this.tweetId));
        Objects.requireNonNull(logger);
    }

    @Override
    public void onSuccess(Result<TweetModel> result) {
        // The result's data is shown directly in the view, replacing whatever tweet it displayed
        // before.
        tweetView.setTweet(result.data);
    }
}
