package com.soltator.activities;

/** The signed-in user's followers. */
public class FollowersActivity extends FriendsListActivity {
}
