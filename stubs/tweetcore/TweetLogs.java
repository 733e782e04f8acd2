package tweetcore;

import com.google.android.play.core.assetpacks.p2_2;

/** Stand-in for Twitter Kit's log access (Twitter Kit is not served). */
public final class TweetLogs {
    private static final p2_2 LOGGER = new p2_2("TweetUi");

    public static p2_2 getLogger() {
        return LOGGER;
    }
}
