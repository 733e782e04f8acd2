package app.ui;

import tweetmodels.TweetModel;

/** Takes the link clicks of a tweet view. */
public interface LinkClickHandler {
    void onLinkClicked(TweetModel tweet, String url);
}
