package app.profile;

import com.soltator.fragments.HomeFeedFragment;

/**
 * Implemented by listeners that receive a HomeFeedFragment through onFeedChanged.
 */
public interface HomeFeedListener {
    void onFeedChanged(HomeFeedFragment fragment);
}
