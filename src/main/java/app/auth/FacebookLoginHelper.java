/*
 * Runs Facebook login and the profile fetch. registerLoginCallback is expected to run first: it
 * creates the CallbackManager, caches the current token and routes LoginManager results. On
 * success the new token is stored and the profile is requested, while cancel or error ends the
 * social login on a BaseFragmentActivity with null and false. login either refreshes a cached
 * token silently or opens the read-permission dialog. Both paths end in requestProfile, whose
 * Graph "me" response goes to FacebookProfileCallback.
 */
package app.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.soltator.activities.BaseFragmentActivity;

import crash.CrashReporter;
import app.soltator.events.FacebookProfileCallback;

import java.util.Arrays;

import soltator.web.app.R;

public class FacebookLoginHelper {
	public AccessToken accessToken;
	public CallbackManager callbackManager;
	public boolean forceRefresh;
	
	public void registerLoginCallback(final Activity activity) {
		callbackManager = CallbackManager.Factory.create();
		accessToken = AccessToken.getCurrentAccessToken();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult result) {
				accessToken = AccessToken.getCurrentAccessToken();
				requestProfile(activity);
			}

			@Override
			public void onCancel() {
				if (activity instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) activity).onSocialLoginFinished(null, false);
				}
			}

			@Override
			public void onError(FacebookException facebookException) {
				Toast.makeText(activity, activity.getString(R.string.facebook_login_error), Toast.LENGTH_SHORT).show();
				// Only the message is kept, wrapped in a new Throwable, so the original stack
				// trace is not recorded.
				CrashReporter.getInstance().recordException(new Throwable("FacebookException: " + facebookException.getMessage()));

				if (activity instanceof BaseFragmentActivity) {
					((BaseFragmentActivity) activity).onSocialLoginFinished(null, false);
				}
			}
		});
	}

	public void login(final Activity activity, boolean forceRefresh, boolean requestEmail) {
		this.forceRefresh = forceRefresh;
		// With a cached token, refresh it and fetch the profile without a dialog. A failed refresh
		// ends the social login with null and false.
		if (accessToken != null) {
			AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
				@Override
				public void OnTokenRefreshed(AccessToken accessToken) {
					FacebookLoginHelper.this.accessToken = accessToken;
					requestProfile(activity);
				}

				@Override
				public void OnTokenRefreshFailed(FacebookException exception) {
					Toast.makeText(activity, activity.getString(R.string.facebook_login_error), Toast.LENGTH_SHORT).show();
					if (activity instanceof BaseFragmentActivity) {
						((BaseFragmentActivity) activity).onSocialLoginFinished(null, false);
					}
				}
			});
		} else {
			// The result of this dialog comes back through the callback that registerLoginCallback
			// registered.
			LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(Constants.READ_PERMISSIONS));
		}
	}

	public final void requestProfile(Activity activity) {
		GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(this, activity));
		Bundle parameters = new Bundle();
		// Names the profile fields the Graph request returns; FacebookProfileCallback receives
		// only these.
		parameters.putString("fields", "email, id, name, link, first_name, last_name, locale");
		request.setParameters(parameters);
		request.executeAsync();
	}
}
