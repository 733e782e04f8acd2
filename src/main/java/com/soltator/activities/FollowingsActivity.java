package com.soltator.activities;

/** The users the signed-in user follows. */
public class FollowingsActivity extends FriendsListActivity {
    @Override
    public String defaultTask() {
        return "get_following_people";
    }
}
