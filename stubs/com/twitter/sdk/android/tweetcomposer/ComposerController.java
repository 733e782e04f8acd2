package com.twitter.sdk.android.tweetcomposer;

/** Stand-in for Twitter Kit's tweet composer controller (Twitter Kit is not served): its view. */
public class ComposerController {
    public ComposerView composerView;
}
