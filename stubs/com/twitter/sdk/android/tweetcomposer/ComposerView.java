package com.twitter.sdk.android.tweetcomposer;

import models.ProfilePhoto;

/** Stand-in for Twitter Kit's tweet composer view (Twitter Kit is not served): the photo it shows. */
public class ComposerView {
    public ProfilePhoto profilePhoto;

    public void setProfilePhotoView(ProfilePhoto photo) {
        profilePhoto = photo;
    }
}
