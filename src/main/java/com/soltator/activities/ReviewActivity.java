/*
 * Sets up the review's share switches. The Instagram switch is handled by
 * InstagramShareToggleListener, and checking the Twitter box starts a Twitter sign-in when needed,
 * whose result goes to TwitterConnectCallback.
 */
package com.soltator.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import app.callbacks.InstagramShareToggleListener;
import app.callbacks.TwitterConnectCallback;
import app.network.ApiClient;
import soltator.web.app.R;

/**
 * The review's share switches: Instagram (the app must be installed) and Twitter, which signs in to
 * Twitter and links the account on the backend when no linked session is there.
 */
public class ReviewActivity extends BaseShareActivity {
    public SharedPreferences preferences;
    public SoltatorGoRestInterface api;
    public CheckBox twitterCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_share);
        // The preferences and API client are read once here; the Twitter listener reads the stored
        // user name from these preferences.
        preferences = CoreApplication.instance.getPreferences();
        api = ApiClient.getInstance().getApi();
        // instagramSwitch is inherited, not declared here.
        instagramSwitch = findViewById(R.id.instagram_switch);
        instagramSwitch.setOnCheckedChangeListener(new InstagramShareToggleListener(this));
        twitterCheckBox = findViewById(R.id.twitter_check_box);
        twitterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Only checking the box acts, and only when the stored Twitter user name is empty
                // or missing, or no Twitter session is active. Unchecking does nothing, and a
                // linked account with a live session needs no sign-in.
                if (checked && (TextUtils.isEmpty(preferences.getString("twitter_user_name", null))
                        || TwitterCore.getInstance().getSessionManager().getActiveSession() == null)) {
                    new TwitterAuthClient().authorize(ReviewActivity.this, new TwitterConnectCallback(ReviewActivity.this));
                }
            }
        });
    }
}
