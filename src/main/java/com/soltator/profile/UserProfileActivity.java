package com.soltator.profile;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.soltator.activities.BaseActivity;

import app.profile.ProfileFragment2;

/**
 * Another user's profile, opened with "arg_user_id" (and optionally "arg_user_seo",
 * "ARG_USER_PRIVATE", "blocked"). The page sets the bar's title to the user's alias.
 */
public class UserProfileActivity extends BaseActivity {
    public ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                    ProfileFragment2.newInstance(extras.getLong("arg_user_id"), extras.getString("arg_user_seo"),
                            extras.getBoolean("ARG_USER_PRIVATE"), extras.getBoolean("blocked"))).commit();
        }
    }
}
