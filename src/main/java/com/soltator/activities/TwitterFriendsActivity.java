package com.soltator.activities;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.CallbackDispatcher;
import app.network.ApiClient;
import soltator.web.app.R;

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
        setContentView(R.layout.activity_facebook_friends);
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.facebook_friends_list)).setAdapter(names);
        Button followAll = findViewById(R.id.facebook_friends_follow_all);
        followAll.setOnClickListener(v -> new CallbackDispatcher(this, 8).onSuccess());
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session == null) {
            return;
        }
        TwitterAuthToken token = (TwitterAuthToken) session.getAuthToken();
        FacebookFriendsActivity.showFriends(this, users, ApiClient.getInstance().getService().getSocialFriends(SocialNetwork.twitter,
                String.valueOf(session.getUserId()), token.token + "|" + token.secret), names, followAll);
    }
}
