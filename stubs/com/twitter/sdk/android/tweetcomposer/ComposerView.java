package com.twitter.sdk.android.tweetcomposer;

import models.ProfilePhoto;

/** Stand-in for Twitter Kit's tweet composer view (Twitter Kit is not served): the photo it shows and the text written. */
public class ComposerView {
    public ProfilePhoto profilePhoto;
    /** The composer's callbacks, told of the tweet to post. */
    public a_2.b_2 K1;
    public String tweetText = "";

    public String getTweetText() {
        return tweetText;
    }

    public void setProfilePhotoView(ProfilePhoto photo) {
        profilePhoto = photo;
    }
}
