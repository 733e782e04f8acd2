/*
 * Reacts to a Facebook access-token refresh. When the refreshed token grants "user_friends", it
 * gives the token to the shared login helper and asks that helper to load the profile for the held
 * activity. Otherwise, and also when the refresh fails, it starts a read-permission login from the
 * activity with the held permission list.
 */
package app.auth;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FacebookTokenCallback implements AccessToken.AccessTokenRefreshCallback {

    public final FacebookLoginHelper session;
    public final List permissions;
    public final Activity activity;

    public FacebookTokenCallback(FacebookLoginHelper session, List permissions, Activity activity) {
        this.session = session;
        this.permissions = permissions;
        this.activity = activity;
    }

    @Override
    public void OnTokenRefreshed(AccessToken accessToken) {
        Set<String> permissions = accessToken.getPermissions();
        if (permissions != null && permissions.contains("user_friends")) {
            if (permissions.contains("user_friends")) {
                session.accessToken = accessToken;
                session.requestProfile(activity);
            }
        } else {
            // The held list has to be mutable for addAll, and each refresh that lacks
            // "user_friends" appends the whole Constants.PERMISSIONS array to it again.
            this.permissions.addAll(Arrays.asList(Constants.PERMISSIONS));
            LoginManager.getInstance().logInWithReadPermissions(activity, this.permissions);
        }
    }

    @Override
    public void OnTokenRefreshFailed(FacebookException e) {
        LoginManager.getInstance().logInWithReadPermissions(activity, this.permissions);
    }
}
