package com.stripe.android;

import com.soltator.databasemanager.vivinomodels.OtherFollowers;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;

import database.DaoProvider;

/** Stores a friend after a follow action, and the user's followings row: kept while following, else removed. */
public final class FollowStore {
    public static void saveFollow(UsersFbFriends friend, OtherFollowers added, OtherFollowers removed) {
        DaoProvider.getUsersFbFriendsDao().insertOrReplace(friend);
        if (Boolean.TRUE.equals(friend.getIs_following())) {
            DaoProvider.getDaoSession().getOtherFollowersDao().insertOrReplace(added);
        } else if (removed.getId() != null) {
            DaoProvider.getDaoSession().getOtherFollowersDao().deleteByKey(removed.getId());
        }
    }
}
