package com.soltator.databasemanager.othermodels;

/** Which list of a user's relations is shown. */
public enum FollowersType {
    followings
}
