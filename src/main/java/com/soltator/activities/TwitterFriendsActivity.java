package com.soltator.activities;

import android.os.Bundle;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.CallbackDispatcher;
import app.network.ApiClient;

/**
 * The signed-in Twitter user's friends who are on the app, by name; "Follow all" follows each of
 * them, or asks for a follow where their profile is not open to all (CallbackDispatcher kind 8).
 */
public class TwitterFriendsActivity extends BaseActivity {
    public final List<UserBackend> users = new ArrayList<>();
    /** The ids of the friends followed from here. */
    public final List<Long> followedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        TwitterAuthToken token = session == null ? null : session.getAuthToken();
        FacebookFriendsActivity.showFriends(this, users, session == null ? null : ApiClient.getInstance().getService().getSocialFriends(SocialNetwork.twitter,
                String.valueOf(session.getUserId()), token.token + "|" + token.secret), v -> new CallbackDispatcher(this, 8).onSuccess());
    }
}
