package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import app.profile.FindFriendsFragment2;
import app.search.SearchQueryListener;
import search.QueryWatcher;
import soltator.web.app.R;
import y5.m_2;

/**
 * Finds people to follow: the search box above hands each query typed to the friends fragment
 * below, which searches and lists them.
 */
public class FindFriendsActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4100;
    public SearchQueryListener queryTextListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_friends);
        FindFriendsFragment2 fragment = new FindFriendsFragment2();
        queryTextListener = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        ((EditText) findViewById(R.id.find_friends_search)).addTextChangedListener(new QueryWatcher(new m_2(this, 2)));
    }

    /** The sign-ins that the friends page starts on this screen (Google's, Facebook's, Twitter's) give it their results. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
    }
}
