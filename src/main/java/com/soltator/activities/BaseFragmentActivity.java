package com.soltator.activities;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;

import analytics.Analytics;
import app.auth.FacebookLoginHelper;
import app.callbacks.InjectingActivity;
import login.SocialLoginCallback;

/** Base of the screens with a toolbar badge (the shopping cart's count); injected once it has a context. */
public abstract class BaseFragmentActivity extends InjectingActivity {
    /** The toolbar's badge, in its container. */
    public View badgeContainer;
    public final Analytics analytics = Analytics.getInstance();
    /** The Facebook sign-in of this screen, made on its first start. */
    public FacebookLoginHelper facebookLoginHelper;

    /** Signs in with Facebook: with a cached token it refreshes it, else Facebook's login dialog opens. */
    public void startFacebookLogin(boolean forceRefresh, boolean requestEmail) {
        if (facebookLoginHelper == null) {
            facebookLoginHelper = new FacebookLoginHelper();
            facebookLoginHelper.registerLoginCallback(this);
        }
        facebookLoginHelper.login(this, forceRefresh, requestEmail);
    }

    /** How the Facebook sign-in ended: the profile (null after a failure) goes to a screen that signs in with it. */
    public void onSocialLoginFinished(JSONObject response, boolean isLoggedIn) {
        if (this instanceof SocialLoginCallback) {
            ((SocialLoginCallback) this).onFacebookGraphResult(response, isLoggedIn);
        }
    }

    /** A short notice of what went wrong. */
    public void showErrorMessage(String message) {
        com.soltator.CoreApplication.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login dialog's result reaches the callback registered by FacebookLoginHelper.
        if (facebookLoginHelper != null && facebookLoginHelper.callbackManager != null) {
            facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
