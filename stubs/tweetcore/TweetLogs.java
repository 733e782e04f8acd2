package tweetcore;

import com.google.android.play.core.assetpacks.TweetLogger;

/** Stand-in for Twitter Kit's log access (Twitter Kit is not served). */
public final class TweetLogs {
    private static final TweetLogger LOGGER = new TweetLogger("TweetUi");

    public static TweetLogger getLogger() {
        return LOGGER;
    }
}
