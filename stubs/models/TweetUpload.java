package models;

/** Stand-in for Twitter Kit's answer to a tweet upload (Twitter Kit is not served): the tweet. */
public class TweetUpload {
    public Object tweet;
}
