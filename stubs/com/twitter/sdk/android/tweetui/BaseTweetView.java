package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.TextView;

import app.ui.LinkClickHandler;
import tweetmodels.TweetModel;

/** Stand-in for Twitter Kit's tweet view (Twitter Kit is not served): it shows the tweet's text; a set handler takes its link clicks. */
public class BaseTweetView extends TextView {
    public LinkClickHandler d;
    public TweetModel tweet;

    public BaseTweetView(Context context) {
        super(context);
    }

    public void setTweet(TweetModel tweet) {
        this.tweet = tweet;
        setText(tweet == null ? null : tweet.text);
    }
}
