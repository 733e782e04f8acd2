package tweetutils;

/** Stand-in for Twitter Kit's link helper (Twitter Kit is not served): a user's profile address. */
public final class TweetLinks {
    public static String profileUrl(String screenName) {
        return "https://twitter.com/" + screenName;
    }
}
