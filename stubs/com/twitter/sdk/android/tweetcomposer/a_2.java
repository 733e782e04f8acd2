package com.twitter.sdk.android.tweetcomposer;

/** Stand-in for Twitter Kit's composer callbacks (Twitter Kit is not served): the tweet the user posts. */
public class a_2 {
    public interface b_2 {
        void a(String tweetText);
    }
}
