package tweetmodels;

/** Stand-in for Twitter Kit's tweet (Twitter Kit is not served): its text and author. */
public class TweetModel {
    public long id;
    public String text;
    public User user;

    public static class User {
        public String screenName;
    }
}
