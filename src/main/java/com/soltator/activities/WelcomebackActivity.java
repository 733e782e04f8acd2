/*
 * Builds the welcome-back screen. onCreate inflates the layout, hands the Google button's clicks
 * to a ClickHandler and posts a RunnableDispatcher to the main looper. showWelcomeBack fills the
 * greeting from the shared ApiClient.currentUser. signInWithGoogle starts Google's sign-in flow
 * under GOOGLE_SIGN_IN.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.di.KeyValueStorage;
import app.dispatch2.RunnableDispatcher;
import app.listeners.ClickHandler;
import app.network.ApiClient;
import soltator.web.app.R;

/** Greets a returning user by name and lets them sign in again with Google. */
public class WelcomebackActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code given to startActivityForResult, so the sign-in result can be told apart when
     * it returns.
     */
    public static final int GOOGLE_SIGN_IN = 9002;
    public KeyValueStorage eventTracker;
    public Button googleButton;
    public TextView welcomeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcomeback);
        eventTracker = new KeyValueStorage(this);
        welcomeText = findViewById(R.id.welcome_back_text);
        googleButton = findViewById(R.id.google_button);
        googleButton.setOnClickListener(new ClickHandler(this, 12));
        // Posting runs the dispatcher on a later pass of the main loop, after onCreate has
        // returned, not during it.
        new Handler(Looper.getMainLooper()).post(new RunnableDispatcher(this, 9));
    }

    /** Shows "Welcome back" with the name of the user last signed in, when there is one. */
    public void showWelcomeBack() {
        // With no current user the greeting keeps the visibility it has in the layout.
        if (ApiClient.currentUser != null) {
            welcomeText.setText(getString(R.string.welcome_x, ApiClient.currentUser.alias));
            welcomeText.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void signInWithGoogle() {
        // DEFAULT_SIGN_IN asks only for the basic sign-in; no extra scopes are added.
        Intent signIn = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()).getSignInIntent();
        startActivityForResult(signIn, GOOGLE_SIGN_IN);
    }
}
