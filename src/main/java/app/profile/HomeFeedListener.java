package app.profile;

/**
 * Implemented by listeners that receive the home feed (FeedFragment) through onFeedChanged.
 */
public interface HomeFeedListener {
    void onFeedChanged(FeedFragment fragment);
}
