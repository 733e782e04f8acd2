/*
 * Receives the result of a profile photo request for a tweet composer controller and passes it to
 * that controller's composer view: the photo data on success and null on failure.
 */
package app.listeners;

import api.Callback;

import errors.ApiException;

import models.ProfilePhoto;

import results.Result;

/**
 * Callback for a Profile Photo request.
 */
public class ProfilePhotoCallback extends Callback<ProfilePhoto> {

    public final com.twitter.sdk.android.tweetcomposer.ComposerController host;

    public ProfilePhotoCallback(com.twitter.sdk.android.tweetcomposer.ComposerController host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Result<ProfilePhoto> result) {
        host.composerView.setProfilePhotoView(result.data);
    }

    @Override
    public void onFailure(ApiException exception) {
        host.composerView.setProfilePhotoView(null);
    }
}
